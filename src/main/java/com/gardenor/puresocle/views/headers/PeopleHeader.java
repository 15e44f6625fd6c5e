/*
 * Header for a person page. Only the constructor that takes a People object builds content: it
 * inflates the layout, adjusts the container for tablets, loads the person's image as a rounded
 * bitmap, adds one label-value row per biography field present, and starts a shared-element
 * transition on the image. The other constructors only inflate the layout. The whole header is
 * hidden when there is no biography or when the person's type is company.
 */
package com.gardenor.puresocle.views.headers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.core.transition.helpers.EasyTransitionHelper;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.transition.TransitionCollection;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresoclesdk.model.object.Bio;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.util.view.font.FontTextView;

public class PeopleHeader extends LinearLayout {

    public PeopleHeader(Context context) {
        this(context, null);
    }

    /**
     * The attrs argument is ignored and null is passed up; people must be a People, or the cast
     * throws.
     */
    public PeopleHeader(Context context, AttributeSet attrs, Object people) {
        super(context,null);
        init((People) people);
    }

    public PeopleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeopleHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        View.inflate(getContext(), R.layout.header_people, this);
    }

    private void init(People people){
        View peopleView = View.inflate(getContext(), R.layout.header_people, this);
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        if(isTablet) {
            LinearLayout container = (LinearLayout) peopleView.findViewById(R.id.container);
            // On tablets the container gets a fixed width, a left margin and a gradient
            // background, and setInfos also colors the row text light on tablets.
            LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.people_header_first_picture_width), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.people_header_profile_margin_left), 0, 0, 0);
            container.setLayoutParams(params);

            ViewUtils.setBackground(getContext(), container, R.drawable.gradient_people_header);
        }

        ImageView image = (ImageView) peopleView.findViewById(R.id.image);
        LinearLayout infosLayout = (LinearLayout) peopleView.findViewById(R.id.infos);

        RequestOptions requestOptions = new RequestOptions().fitCenter();
        ResizableImage resizableImage = new ResizableImage(people.getImage(),1);
        Glide.with(getContext())
                .asBitmap()
                .load(resizableImage)
                .apply(requestOptions)
                .into(new RoundedBitmapImageViewTarget(image));

        Bio bio = people.getBiography();
        // getType must be non-null here, or equals throws; hiding the header does not stop the
        // image load or the transition below.
        if(bio==null || people.getType().equals("company")){
            this.setVisibility(GONE);
        } else {

            // Rows are added in this fixed order and only for non-null fields, with label text
            // written inline rather than read from resources.
            if (bio.getJob() != null)
                setInfos(infosLayout, "M\u00e9tier", bio.getJob(), isTablet);

            if (bio.getBirthday() != null)
                setInfos(infosLayout, "Anniversaire", bio.getBirthday(), isTablet);

            if (bio.getAge() != null)
                setInfos(infosLayout, "\u00c2ge", bio.getAge() + " " + getResources().getString(R.string.years_old), isTablet);

            if (bio.getAstro() != null)
                setInfos(infosLayout, "Astro", bio.getAstro(), isTablet);

            if (bio.getCountry() != null)
                setInfos(infosLayout, "Pays", bio.getCountry(), isTablet);

            if (bio.getTitleOriginal() != null)
                setInfos(infosLayout, "Titre original", bio.getTitleOriginal(), isTablet);

            if (bio.getGender() != null)
                setInfos(infosLayout, "Genre", bio.getGender(), isTablet);

        }

        new EasyTransitionHelper();
        // The context must be an Activity, or the cast throws.
        EasyTransitionHelper.getBuilder((Activity) getContext())
                .startTransition(image, TransitionCollection.IMAGE);

    }

    private void setInfos(LinearLayout infosLayout, String infoTitle, String infoValue, boolean isTablet){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // textViewValue, inflated from the label layout, holds the title plus " : ", and
        // textViewInfo, inflated from the value layout, holds the value; with a null root, each
        // layout's own root layout params are dropped.
        FontTextView textViewValue = (FontTextView) inflater.inflate(R.layout.text_view_people_header_label,null);
        FontTextView textViewInfo = (FontTextView) inflater.inflate(R.layout.text_view_people_header_value,null);
        LinearLayout linearLayout = new LinearLayout(getContext());

        if(isTablet) {
            textViewValue.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorLight));
            textViewInfo.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorLight));
        }

        textViewValue.setText(infoTitle+" : ");
        textViewInfo.setText(infoValue);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(textViewValue);
        // Label and value sit side by side in a new horizontal row, which is appended to the infos
        // layout.
        linearLayout.addView(textViewInfo);

        infosLayout.addView(linearLayout);
    }
}

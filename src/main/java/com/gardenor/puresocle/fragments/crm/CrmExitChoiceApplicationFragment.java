/*
 * Second exit step: asks the user why they are leaving, with four reason buttons and a close
 * button. Each tap maps to an answer code from 4 to 8 and to a short text label. The tap is first
 * logged as a CRM "FORM_ANSWER" analytics event and then reported to the host activity through
 * onClickWhyResponse. The logo is drawn tinted white.
 */
package com.gardenor.puresocle.fragments.crm;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.analytics.ga.event.GAEventTag;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CHOICE_CLOSE;
import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CHOICE_FOUR;
import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CHOICE_ONE;
import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CHOICE_THREE;
import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CHOICE_TWO;

public class CrmExitChoiceApplicationFragment extends BaseFragment implements View.OnClickListener {

    public static CrmExitChoiceApplicationFragment getInstance() {
        final CrmExitChoiceApplicationFragment crmEasyExitApplicationFragment = new CrmExitChoiceApplicationFragment();
        final Bundle args = new Bundle();
        crmEasyExitApplicationFragment.setArguments(args);

        return crmEasyExitApplicationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exit_choice_application, container, false);

        ImageView mLogo = v.findViewById(R.id.logo);

        // mutate gives this drawable its own state, so the colour filter does not also tint other
        // places that load the same drawable resource.
        Drawable logoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.logo_purepeople_menu).mutate();
        // SRC_IN keeps the logo's alpha shape and paints every visible pixel white.
        logoDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        mLogo.setImageDrawable(logoDrawable);

        v.findViewById(R.id.button_choice1).setOnClickListener(this);
        v.findViewById(R.id.button_choice2).setOnClickListener(this);
        v.findViewById(R.id.button_choice3).setOnClickListener(this);
        v.findViewById(R.id.button_choice4).setOnClickListener(this);
        v.findViewById(R.id.choice_close).setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        // These defaults are always overwritten, because the final else branch catches every
        // remaining id.
        int answer = 0;
        String choiceSend = "";

        if (v.getId() == R.id.button_choice1) {
            choiceSend = "Not_interested";
            answer = CRM_APPLICATION_QUIT_CHOICE_ONE;
        } else if (v.getId() == R.id.button_choice2) {
            choiceSend = "already_seen";
            answer = CRM_APPLICATION_QUIT_CHOICE_TWO;
        } else if (v.getId() == R.id.button_choice3) {
            choiceSend = "only_titles";
            answer = CRM_APPLICATION_QUIT_CHOICE_THREE;
        } else if (v.getId() == R.id.button_choice4) {
            choiceSend = "dislike";
            answer = CRM_APPLICATION_QUIT_CHOICE_FOUR;
        } else { //choice_close
            answer = CRM_APPLICATION_QUIT_CHOICE_CLOSE;
            choiceSend = "Close";
        }

        // The label is "No" only for close, otherwise "Yes". For example, tapping button_choice2
        // sends label "Yes" with custom dimension 37 set to "already_seen", while close sends "No"
        // and no dimension.
        GAEventTag.GAEventTagBuilder gaForm = TagManager.ga().event(Category.CRM, "FORM_ANSWER").label(choiceSend.equals("Close") ? "No" : "Yes");
        if (!choiceSend.equals("Close")) gaForm.customDimens(37, choiceSend);
        // The event is sent before the host check below, so it is logged even when the fragment is
        // no longer added.
        gaForm.tag();

        // As in the first prompt, a missing or non-implementing activity, or a detached fragment,
        // means the answer is silently dropped.
        if (getActivity() instanceof ICrmExitApplicationActivity && isAdded()) {
            ((ICrmExitApplicationActivity) getActivity()).onClickWhyResponse(answer);
        }
    }
}

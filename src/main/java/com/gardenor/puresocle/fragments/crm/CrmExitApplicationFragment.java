/*
 * Shows the first exit prompt: it fills in the logo and a message built around the app name, then
 * turns a tap on one of three buttons into an answer code. That code goes to the host activity
 * through onClickPopup, and the host decides what happens next. The delegate's loadChoiceFragment
 * can later replace this fragment with the reasons screen in the same container.
 */
package com.gardenor.puresocle.fragments.crm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CLICK_NO;
import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CLICK_YES;
import static com.gardenor.puresocle.fragments.crm.constants.CrmExitApplicationConstants.CRM_APPLICATION_QUIT_CLICK_YES_WHY;

public class CrmExitApplicationFragment extends Fragment implements View.OnClickListener {

    /**
     * The arguments Bundle is attached but left empty, and this class never reads anything back
     * from it.
     */
    public static CrmExitApplicationFragment getInstance() {
        final CrmExitApplicationFragment crmEasyExitApplicationFragment = new CrmExitApplicationFragment();
        final Bundle args = new Bundle();
        crmEasyExitApplicationFragment.setArguments(args);

        return crmEasyExitApplicationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the parent supply layout params while
        // the fragment machinery adds the view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exit_application, container, false);

        ImageView mLogo = v.findViewById(R.id.logo);
        mLogo.setImageResource(R.drawable.logo_purepeople_menu);

        TextView mPopupMessage = v.findViewById(R.id.popup_message);
        // The string resource is a format pattern whose single argument is the app name.
        mPopupMessage.setText(
                String.format(
                        getString(R.string.exit_application_popup_message),
                        getString(R.string.app_name)
                )
        );
        // All three buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        v.findViewById(R.id.button_yes).setOnClickListener(this);
        v.findViewById(R.id.button_yes_why).setOnClickListener(this);
        v.findViewById(R.id.button_no).setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        int answer;

        // Any id other than the two yes buttons falls to the NO code, 3; among the registered
        // views that is only button_no.
        if (v.getId() == R.id.button_yes) {
            answer = CRM_APPLICATION_QUIT_CLICK_YES;
        } else if (v.getId() == R.id.button_yes_why) {
            answer = CRM_APPLICATION_QUIT_CLICK_YES_WHY;
        } else {
            answer = CRM_APPLICATION_QUIT_CLICK_NO;
        }

        // The instanceof test also rejects a null activity, and isAdded drops clicks that arrive
        // after detachment, so no answer is reported then.
        if (getActivity() instanceof ICrmExitApplicationActivity && isAdded()) {
            ((ICrmExitApplicationActivity) getActivity()).onClickPopup(answer);
        }
    }
}

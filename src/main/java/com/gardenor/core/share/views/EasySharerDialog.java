/*
 * Lists the apps that can take a share intent inside either a bottom sheet or an alert dialog,
 * picked by the style kept in the fragment arguments. newInstance stores the intent and style
 * there, and onCreateDialog reads them back, queries the sorted targets, binds each row's icon and
 * label, and on a click passes the chosen target to EasySharerManager.share before dismissing. The
 * listener to tell is looked up at click time: the parent fragment first, then the activity.
 */
package com.gardenor.core.share.views;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.core.R;
import com.gardenor.core.share.managers.EasySharerManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * Lists the apps a share intent can go to, in a dialog or a bottom sheet; the chosen one gets the
 * intent and the parent fragment, or else the activity, is told if it is an
 * {@link EasySharerManager.OnShareListener}.
 */
public class EasySharerDialog extends AppCompatDialogFragment {

    static final String TAG = "EasySharerDialog";
    private static final String ARG_INTENT = "easy_sharer_intent";
    private static final String ARG_STYLE = "easy_sharer_style";

    /**
     * Keeping the intent and style in arguments rather than fields lets the framework recreate the
     * dialog with them; the style must be Serializable to be stored this way.
     */
    static EasySharerDialog newInstance(Intent intent, EasySharerStyle style) {
        final EasySharerDialog dialog = new EasySharerDialog();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        args.putSerializable(ARG_STYLE, style);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Intent intent = requireArguments().getParcelable(ARG_INTENT);
        // Targets are queried once per dialog creation, sorted by label; the adapter and the click
        // listener index this same list, so a row's position matches its target.
        final List<ResolveInfo> targets = EasySharerManager.getTargets(requireContext(), intent);
        final PackageManager packageManager = requireContext().getPackageManager();

        final ListView list = new ListView(requireContext());
        list.setId(R.id.easy_sharer_list);
        // getView is overridden, so rows are inflated and bound here rather than by ArrayAdapter's
        // default text binding.
        list.setAdapter(new ArrayAdapter<ResolveInfo>(requireContext(), R.layout.easy_sharer_item, targets) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
                // A recycled row already holds the item layout, so only its icon and label are set
                // again.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.easy_sharer_item, parent, false);
                }
                ((ImageView) view.findViewById(R.id.easy_sharer_icon)).setImageDrawable(targets.get(position).loadIcon(packageManager));
                ((TextView) view.findViewById(R.id.easy_sharer_label)).setText(targets.get(position).loadLabel(packageManager));
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Passing the activity as context means share() starts the target without adding
            // FLAG_ACTIVITY_NEW_TASK.
            EasySharerManager.share(requireActivity(), intent, targets.get(position), getShareListener());
            dismiss();
        });

        // Any other stored style, including a missing one, falls through to the alert dialog.
        if (requireArguments().getSerializable(ARG_STYLE) == EasySharerStyle.BOTTOM_SHEET) {
            final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
            dialog.setContentView(list);
            return dialog;
        }
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.easy_share_title).setView(list).create();
    }

    private EasySharerManager.OnShareListener getShareListener() {
        if (getParentFragment() instanceof EasySharerManager.OnShareListener) {
            return (EasySharerManager.OnShareListener) getParentFragment();
        }
        // Null when neither is a listener; share() then starts the target without telling anyone.
        return getActivity() instanceof EasySharerManager.OnShareListener ? (EasySharerManager.OnShareListener) getActivity() : null;
    }

    /**
     * Builds the sharer for a fragment manager.
     */
    public static class Builder extends EasySharerBuilder {

        protected Builder(FragmentManager fragmentManager, Intent intent) {
            super(fragmentManager, intent);
        }

        /**
         * Unlike EasySharerBuilder.with, takes no context; show() builds the same dialog either
         * way.
         */
        public static Builder with(FragmentManager fragmentManager, Intent intent) {
            return new Builder(fragmentManager, intent);
        }
    }
}

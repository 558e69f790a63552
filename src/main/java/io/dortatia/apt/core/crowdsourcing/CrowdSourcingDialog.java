/*
 * Shows the crowdsourcing consent dialog. Its arguments decide whether the negative button reads
 * "maybe later" or "dismiss". The two factories set that argument, and onCreate copies it into
 * displayMaybeLater. onCreateDialog then fetches the presenter from MainScreenComponent and builds
 * an AlertDialog around the inflated layout. Each button listener forwards the click to one
 * presenter method. The listeners read the presenter field only when clicked, so they always use
 * the instance assigned in onCreateDialog.
 */
package io.dortatia.apt.core.crowdsourcing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import io.dortatia.apt.core.R;
import io.dortatia.apt.core.mainScreen.dagger.MainScreenComponent;
import io.dortatia.apt.core.ui.dialogs.BaseDialogFragment;

import javax.inject.Inject;

public class CrowdSourcingDialog extends BaseDialogFragment {

    /**
     * Public tag that callers use when adding or looking up this fragment.
     */
    public static final String TAG = "crowdSourcingTag";
    private static final String MAYBE_LATER = "maybeLater";

    @Inject
    CrowdSourcingPresenter crowdSourcingPresenter;

    private DialogInterface.OnClickListener maybeLaterOnClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    crowdSourcingPresenter.maybeLaterSelected();
                }
            };

    private DialogInterface.OnClickListener allowOnClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    crowdSourcingPresenter.crowdSourcingAllowed();
                }
            };

    private DialogInterface.OnClickListener dismissOnClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    crowdSourcingPresenter.dialogDismissed();
                }
            };

    private boolean displayMaybeLater;

    /**
     * Used while the user has not yet chosen "maybe later" often enough. The presenter's
     * bannerClicked decides between this factory and createDismissDialog.
     */
    public static CrowdSourcingDialog createMaybeLaterDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(MAYBE_LATER, true);
        CrowdSourcingDialog dialog = new CrowdSourcingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CrowdSourcingDialog createDismissDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(MAYBE_LATER, false);
        CrowdSourcingDialog dialog = new CrowdSourcingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by one of the two factories. A bare new CrowdSourcingDialog() has
        // no Bundle to read from.
        displayMaybeLater = getArguments().getBoolean(MAYBE_LATER);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The presenter comes from the activity's MainScreenComponent here, so the dialog shares
        // that activity's per-activity presenter.
        crowdSourcingPresenter = getComponent(MainScreenComponent.class)
                .getCrowdSourcingPresenter();

        View view = View.inflate(getActivity(), R.layout.crowdsourcing_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        builder.setView(view);
        builder.setPositiveButton(R.string.allow, allowOnClickListener);

        // The positive button is always Allow. Only the negative button and its listener change
        // with the argument.
        if (displayMaybeLater) {
            builder.setNegativeButton(R.string.maybe_later, maybeLaterOnClickListener);
        } else {
            builder.setNegativeButton(R.string.dismiss, dismissOnClickListener);
        }

        return builder.create();
    }
}

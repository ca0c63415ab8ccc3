/*
 * Wraps a connectivity check from CheckNetwork. When there is no internet, it builds and shows a
 * fresh no-title dialog with retry and cancel buttons. Retry invokes the owner's
 * internetDialogInterface callback and then dismisses the dialog; cancel only dismisses it. Every
 * call that finds no connection creates a new Dialog instance.
 */
package com.drametec.spintoearn.Custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drametec.spintoearn.R;
import com.drametec.spintoearn.network.CheckNetwork;

public class NoInternetDialog {

    Context context;
    /**
     * The owner to notify on retry; both activities pass themselves here.
     */
    private final internetDialogInterface internetDialogInterfaceObj;

    public NoInternetDialog(Context context,internetDialogInterface internetDialogInterfaceParm){
        this.context=context;
        this.internetDialogInterfaceObj = internetDialogInterfaceParm;
    }
    /**
     * Implemented by the screens that own this dialog so that retry can rerun their own check.
     */
    public interface internetDialogInterface {
        void onRetryClick(View view);
    }

    /**
     * Returns true when connected. When not connected it returns false, and the caller is expected
     * to wait for the retry callback.
     */
    public boolean checkInternetConnection(){
        boolean returnVal=true;
        if (!CheckNetwork.isInternetAvailable(context)) // no connection: show the retry dialog
        {
            returnVal=false;
            showDialogBox();
        }
        return returnVal;
    }

    public void showDialogBox(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialog);

        TextView message = dialog.findViewById(R.id.messageTxt);
        message.setText("No Internet connection, please try again later.");
        Button retryButton = dialog.findViewById(R.id.tryagainButton);
        Button cancelButton = dialog.findViewById(R.id.cancelButton);
        cancelButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so a failed recheck shows a new dialog while
                // this one is still closing.
                internetDialogInterfaceObj.onRetryClick(v);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

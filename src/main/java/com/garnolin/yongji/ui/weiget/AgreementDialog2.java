/*
 * Builds a centered dialog at 80% of the display width over a transparent window background, which
 * the user cannot close by touching outside. The exit button dismisses it and finishes all kept
 * screens through ActivityUtil.exit. The other button dismisses it, opens AgreementDialog, and
 * stores "tongyi" = "ok" in SPUtils when that dialog's save callback fires.
 */
package com.garnolin.yongji.ui.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.blankj.utilcode.util.SPUtils;
import com.garnolin.yongji.R;
import com.garnolin.yongji.utils.ActivityUtil;

/**
 * Shown after the user declines AgreementDialog: either leave the app or go back to the
 * agreement, whose "同意" saves the consent as MainActivity does.
 */
public class AgreementDialog2 extends Dialog {
    Context context;

    public AgreementDialog2(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement2);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is computed from the display, so on a 1080-pixel-wide screen the dialog is
        // (int)(1080 × 0.8) = 864 pixels wide.
        p.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.CENTER);
        Button bt_exit = findViewById(R.id.bt_exit);
        Button bt_look = findViewById(R.id.bt_look);

        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDialog2.this.dismiss();
                // Runs after dismiss, so the dialog is already closed before its screens are
                // finished.
                ActivityUtil.exit();
            }
        });
        bt_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDialog2.this.dismiss();
                // Uses the context given to this dialog's constructor, so the new dialog belongs
                // to the same window owner.
                AgreementDialog agreementDialog = new AgreementDialog(context);
                agreementDialog.show();
                // The callback is attached just after show(); taps are only handled once this
                // click handler returns, so it is in place before the user can press anything.
                agreementDialog.setIsClicked(new AgreementDialog.IsClicked() {
                    @Override
                    public void isSave() {
                        SPUtils.getInstance().put("tongyi", "ok");
                    }
                });
            }
        });
    }
}

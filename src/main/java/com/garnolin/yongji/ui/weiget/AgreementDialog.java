/*
 * Shows a consent dialog whose text has two 《》-bracketed titles, turned into coloured, clickable
 * links that open the user agreement and privacy pages in TestActivity. Agree calls the optional
 * IsClicked callback and then dismisses. Cancel dismisses and opens AgreementDialog2 instead. The
 * dialog is centred, sized to 80% of the screen width, and cannot be dismissed by touching outside
 * it.
 */
package com.garnolin.yongji.ui.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.ui.activity.TestActivity;

public class AgreementDialog extends Dialog {
    /**
     * updateTextStyle links the first and the last 《》 pair, so this text needs exactly two
     * bracketed titles, in the order user agreement, then privacy.
     */
    String content = "感谢您的选择！\n请您审慎阅读、充分理解《用户协议》和《隐私协议》各条款。\n如您同意，请点击“同意”开始接受我们的服务。";
    Context context;
    /**
     * Optional; when it is null, Agree only dismisses.
     */
    private IsClicked isClicked;

    public void setIsClicked(IsClicked isClicked) {
        this.isClicked = isClicked;
    }

    public AgreementDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_layout);
        //点击外部不消失
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        //设置宽度为屏幕的80%
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // The width is truncated to whole pixels, so a 1080 px wide display gives 864.
        p.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);

        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.CENTER);
        TextView tv_content = findViewById(R.id.tv_content);
        Button bt_cancel = findViewById(R.id.bt_cancel);
        Button bt_ok = findViewById(R.id.bt_ok);
        //设置可点击文本
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(updateTextStyle(content));

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDialog.this.dismiss();
                // Created from the constructor's context, since this dialog is already being
                // dismissed.
                AgreementDialog2 agreementDialog2 = new AgreementDialog2(context);
                agreementDialog2.show();

            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClicked != null) {
                    isClicked.isSave();
                }

                AgreementDialog.this.dismiss();
            }
        });

    }

    /**
     * Wraps content in a SpannableStringBuilder and puts a click span and a colour span over each
     * bracketed title, including the brackets themselves.
     */
    private SpannableStringBuilder updateTextStyle(String content) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(content);
        // Overrides updateDrawState without calling super, so this span only sets the orange
        // colour. The ClickableSpan's default drawing supplies the underline.
        UnderlineSpan privateSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        UnderlineSpan userSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        //设置部分文字点击事件
        int userStart = content.indexOf("《");
        // The +1 makes the end exclusive while keeping the closing bracket. In the current text,
        // 《用户协议》 starts at 19 and ends at 25. If a bracket is missing, indexOf returns -1, and a
        // span start of -1 makes setSpan throw.
        int userEnd = content.indexOf("》") + 1;
        int privateStart = content.lastIndexOf("《");
        int privateEnd = content.lastIndexOf("》") + 1;

        // 隐私政策
        ClickableSpan privateClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                // The last argument is empty because this page has no item id.
                TestActivity.loadUrl(context, "http://newsportal.example/privacy/index", "隐私政策", "");
            }
        };
        // 用户协议
        ClickableSpan userClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                TestActivity.loadUrl(context, "http://newsportal.example/agreement/index", "用户协议", "");
            }
        };
        //设置点击事件和文字颜色
        style.setSpan(privateClickableSpan, privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(userClickableSpan, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        style.setSpan(privateSpan, privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(userSpan, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * Callback fired when the user taps Agree, before the dialog closes.
     */
    public interface IsClicked {
        void isSave();

    }
}

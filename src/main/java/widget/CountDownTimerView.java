/*
 * Runs a countdown on a TextView used as a resend button. While it runs, the button is
 * unclickable, shows the seconds left and uses the green style. When it ends, the button is
 * clickable again with the blue style and a plain label.
 */
package widget;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.app.AppApplication;
import com.miberen.jackofall.utils.UIUtils;

/**
 * 倒计时
 */

public class CountDownTimerView extends CountDownTimer {

    private TextView mTextView;

    /**
     *
     * @param millisInFuture  总的时间
     * @param countDownInterval 间隔 单位时间
     */
    public CountDownTimerView(TextView textView, long millisInFuture, long countDownInterval) {
        // Both values are milliseconds, as CountDownTimer expects; the caller still has to call
        // start.
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    public void setText(String text){
        mTextView.setText(text);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division floors the seconds, e.g. 59999 ms left shows 59S.
        mTextView.setText("重新获取"+millisUntilFinished / 1000+"S");
        mTextView.setTextColor(ContextCompat.getColor(AppApplication.context(), R.color.white));
        mTextView.setPressed(true);
        mTextView.setBackgroundResource(R.drawable.green_bg3);
    }
    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.myblue));
        mTextView.setBackgroundResource(R.drawable.bg_code_sms_blue);
        mTextView.setPressed(false);
    }
}

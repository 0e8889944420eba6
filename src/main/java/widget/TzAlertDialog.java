/*
 * Builds and shows a two-button confirmation dialog from settings gathered by its nested Builder.
 * The Builder stores the title, content, button texts, click callbacks and two cancel flags. Its
 * show() passes itself to the dialog constructor, which inflates the layout, binds the text views,
 * applies the settings and displays the dialog at once. Taps on the cancel and confirm views come
 * back through onClick, which forwards them with the dialog to the matching callback but does not
 * dismiss the dialog itself.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.utils.StringUtils;

public class TzAlertDialog extends Dialog implements View.OnClickListener {

    private LayoutInflater inflater;
    private Activity mContext;
    private WindowManager.LayoutParams lp;
    private TextView tv_title, tv_title2, tv_content;
    private TextView tv_cancel, tv_ok, tv_line;

    // 取消按钮事件
    private SingleButtonCallback negativeClickEvent;
    // 确定按钮事件
    private SingleButtonCallback positiveClickEvent;

    /**
     * Does the whole setup and ends by calling show(), so creating an instance displays it. The
     * builder's context must be an Activity because it is cast to one.
     */
    public TzAlertDialog(Builder builder) {
        super(builder.context, R.style.Dialog);

        mContext = (Activity) builder.context;
        // Must run after mContext is set, since initView uses it, and before the lookups below,
        // which search the layout that initView installs.
        initView();

        // Two of these ids come from the io.rong.imkit R class. If the inflated layout holds no
        // view with a given id, findViewById returns null and the later setText or setVisibility
        // calls throw.
        tv_title = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_line = (TextView) findViewById(io.rong.imkit.R.id.tv_line);

        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);

        negativeClickEvent = builder.negativeClickEvent;
        positiveClickEvent = builder.positiveClickEvent;

        // 设置否定按钮
        if (StringUtils.isEmpty(builder.negativeText)) {
            // With no negative text, the divider is hidden along with the cancel button, leaving
            // only the confirm button.
            tv_cancel.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        } else {
            tv_cancel.setText(builder.negativeText);
        }

        // 设置提示内容
        if (!StringUtils.isEmpty(builder.title)) {
            // With a non-empty title, tv_content shows the title and tv_title shows the content,
            // while tv_title2 is hidden. With an empty title, only tv_title2 shows, carrying the
            // content.
            tv_content.setText(builder.title);
            tv_content.setVisibility(View.VISIBLE);
            tv_title2.setVisibility(View.GONE);
            tv_title.setText(builder.content);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            tv_title2.setText(builder.content);
            tv_content.setVisibility(View.GONE);
        }

        tv_ok.setText(builder.positiveText);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        show();
    }


    /**
     * Inflates alert_dialog without a parent and makes it the dialog's content, which the
     * constructor's view lookups depend on.
     */
    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_dialog, null);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled, and a null callback makes the tap do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (negativeClickEvent != null) {
                    negativeClickEvent.onClick(this);
                }
                break;
            case R.id.tv_ok:
                if (positiveClickEvent != null) {
                    positiveClickEvent.onClick(this);
                }
                break;
        }
    }


    /**
     * The defaults let the dialog close on the back key and on touches outside it, until the
     * setters turn these off.
     */
    public static class Builder {

        private Context context;
        //对话框标题
        private String title;
        //对话框内容
        private String content;
        private String positiveText;
        private String negativeText;

        // 确定按钮事件
        private SingleButtonCallback positiveClickEvent;
        // 取消按钮事件
        private SingleButtonCallback negativeClickEvent;

        //是否设置按返回键取消
        private boolean cancelable = true;
        //是否设置触摸屏幕外部取消
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public SingleButtonCallback getPositiveClickEvent() {
            return positiveClickEvent;
        }

        public SingleButtonCallback getNegativeClickEvent() {
            return negativeClickEvent;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            // A null content is stored as an empty string, while a null title is kept as null.
            this.content = content == null ? "" : content;
            return this;
        }

        public Builder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        /**
         * 设置是否可以取消
         */
        public Builder setCancelable(boolean cance) {
            cancelable = cance;
            return this;
        }

        /**
         * 设置是否设置触摸屏幕外部取消
         */
        public Builder setCanceledOnTouchOutside(boolean outCance) {
            canceledOnTouchOutside = outCance;
            return this;
        }

        public Builder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder onPositiveClick(SingleButtonCallback callback) {
            positiveClickEvent = callback;
            return this;
        }

        public Builder onNegativeClick(SingleButtonCallback callback) {
            negativeClickEvent = callback;
            return this;
        }

        /**
         * The constructor already shows the dialog, so the returned instance is on screen.
         */
        public TzAlertDialog show() {
            return new TzAlertDialog(this);
        }
    }

    /**
     * Receives the dialog whose button was tapped, so the handler can dismiss it.
     */
    public interface SingleButtonCallback {
        void onClick(Dialog dialog);
    }
}

/*
 * Shows a status view for loading, empty, error and not-logged-in states inside a container that
 * starts hidden. showStatusView removes any previous status view, inflates a fresh one for the
 * given LoadEnum, fills in its icon, hint and button, then adds it and makes it visible.
 * hideStatusView removes it and hides the container again. A tap anywhere on the status view calls
 * the OnReloadListener, if one is set, so the host decides what the tap does in each state.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.jackofall.R;

public class StatusLayout extends LinearLayout {
    /**
     * Holds the status view last shown; hideStatusView detaches it but keeps the reference.
     */
    public View dataError;//错误界面

    private TextView tv_date_hint;   //提示文字
    private TextView bt_refresh;
    private ImageView tv_logo;
    private LinearLayout llayoutStatus;

    private String hint = "";

    private Activity mContext;

    private LayoutInflater inflater;

    /**
     * Built in code, it is set up as from a layout: showStatusView needs the inflater and layout.
     */
    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException; that activity's
        // inflater builds every status view.
        mContext = (Activity) context;
        inflater = mContext.getLayoutInflater();
        initView();
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    private void initView() {
        inflate(getContext(), R.layout.status_relativelayout, this);
        llayoutStatus = (LinearLayout) findViewById(R.id.llayout_status);
        // The container starts hidden, so nothing shows until showStatusView is called.
        llayoutStatus.setVisibility(GONE);
    }

    /**
     * @param loadEnum 加载界面
     */
    public void showStatusView(LoadEnum loadEnum) {
        // Removing the old view first keeps views from stacking up when the state changes, e.g.
        // from LOADING to NET.
        if (dataError != null)
            llayoutStatus.removeView(dataError);
        switchEnum(loadEnum);
    }


    /**
     * describe replaces the default hint, which switchEnum sets first.
     */
    public void showStatusView(LoadEnum loadEnum, String describe) {
        if (dataError != null)
            llayoutStatus.removeView(dataError);
        switchEnum(loadEnum);
        // Every state looks up tv_date_hint in its new view.
        tv_date_hint.setText(describe);
    }

    /**
     * Each call inflates a fresh view.
     */
    private void switchEnum(LoadEnum loadEnum) {
        switch (loadEnum) {
            case NET:
                // NET, SYSTEM and LOGIN share item_system_error and differ only in icon, hint and
                // button text.
                dataError = inflater.inflate(R.layout.item_system_error, null);
                findView();
                tv_logo.setImageResource(R.mipmap.net_error);
                tv_date_hint.setText("哦呦，网络异常！");
                bt_refresh.setText("重新刷新");
                break;
            case DATA:
                dataError = inflater.inflate(R.layout.item_system_error, null);
                findView();
                tv_logo.setImageResource(R.mipmap.empty_view);
                tv_date_hint.setText("好像什么都没有..");
                // Only DATA hides the button; each state inflates a new view, so later states get
                // a visible button again.
                bt_refresh.setVisibility(GONE);
                break;
            case SYSTEM:
                dataError = inflater.inflate(R.layout.item_system_error, null);
                findView();
                tv_logo.setImageResource(R.mipmap.net_error);
                tv_date_hint.setText("系统错误");
                bt_refresh.setText("重新刷新");
                break;
            case LOADING:
                // LOADING sets no text or icon, but findView still runs so the fields point into
                // the new view and not the old one.
                dataError = inflater.inflate(R.layout.item_loading, null);
                findView();
                break;
            case LOGIN:
                dataError = inflater.inflate(R.layout.item_system_error, null);
                findView();
                tv_logo.setImageResource(R.mipmap.login_empty);
                tv_date_hint.setText("你还没登录呀！");
                bt_refresh.setText("登录/注册");
                break;
        }

        // addView also makes the container visible again after hideStatusView has hidden it.
        addView();

        // The listener is on the whole status view and not only on bt_refresh, so a tap in any
        // state, LOADING included, calls reload.
        dataError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

    }

    private void findView() {
        tv_logo = (ImageView) dataError.findViewById(R.id.tv_logo);
        tv_date_hint = (TextView) dataError.findViewById(R.id.tv_system_hint);
        bt_refresh = (TextView) dataError.findViewById(R.id.bt_refresh);
    }

    /**
     * 删除页面
     */
    public void hideStatusView() {
        // Does nothing unless a status view has been shown at least once.
        if (llayoutStatus != null) {
            if (dataError != null) {
                llayoutStatus.removeView(dataError);
                dataError.setVisibility(GONE);
                llayoutStatus.setVisibility(GONE);
            }
        }
    }

    private OnReloadListener mOnReloadListener;

    /*重新刷新接口*/
    public interface OnReloadListener {
        void onReloadData();
    }

    /*重新刷新监听*/
    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.mOnReloadListener = onReloadListener;
    }

    private void addView() {
        llayoutStatus.addView(dataError);
        llayoutStatus.setVisibility(VISIBLE);
        dataError.setVisibility(VISIBLE);
    }

    private void reload() {
        showReloadData();
    }

    /*重新回调*/
    private void showReloadData() {
        // With no listener set, taps on the status view do nothing.
        if (mOnReloadListener != null)
            mOnReloadListener.onReloadData();
    }

}

/*
 * Lists the user's threads and gives each row refresh, push, share and hide actions. Each of the
 * row's refresh, push and share buttons records its thread in shareItem before acting. The share
 * dialog and finishShareSuccess then act on the last thread touched, and shareForRefresh decides
 * whether the retry refreshes or pushes. initPresenter must run before any of those buttons is
 * tapped, because the three presenters they use are only set there. Hiding uses a presenter the
 * constructor creates and, on success, removes the thread from the list the screen passed in.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.FinishSharePresenter;
import com.miberen.jackofall.presenter.HideThreadPresenter;
import com.miberen.jackofall.presenter.PushThreadPresenter;
import com.miberen.jackofall.presenter.RefThreadPresenter;
import com.miberen.jackofall.presenter.view.FinishShareView;
import com.miberen.jackofall.presenter.view.HideThreadView;
import com.miberen.jackofall.utils.DateUtil;
import com.miberen.jackofall.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

import widget.NoScrollGridView;
import widget.ShareDialog;
import widget.TzAlertDialog;

/**
 * The user's own threads, each with refresh, push, share and hide. Refresh and push answers go to
 * the screen's presenter views; when one fails the screen calls showShareDialog(), and a finished
 * share retries that action on the same thread (a share from the row itself pushes it).
 */
public class ListViewPublishAdapter extends BaseAdapter {

    /**
     * Held as an Activity because the share action, the dialogs and the clipboard lookup all take
     * it from here.
     */
    private Activity context;
    private LayoutInflater listContainer;
    private List<ThreadNote> listItems;

    PushThreadPresenter pushThreadPresenter;
    RefThreadPresenter refThreadPresenter;
    FinishSharePresenter finishSharePresenter;
    HideThreadPresenter hideThreadPresenter;

    /** The thread of the last refresh, push or share, and whether a share then refreshes it. */
    private ThreadNote shareItem;
    private boolean shareForRefresh;
    /**
     * The thread awaiting the hide answer; hideThreadSuccess removes exactly this object from the
     * list.
     */
    private ThreadNote hideItem;
    /**
     * Created on the first showShareDialog and reused afterwards, so its click listener is set
     * once.
     */
    private ShareDialog shareDialog;

    /**
     * Runs after the server has recorded a share, and repeats the action that led to it. Example:
     * tapping refresh sets shareForRefresh to true; if that is refused, the screen shows the
     * dialog, the user shares, and success here calls refThread with the same id. The row's own
     * share button sets the flag to false, so a direct share ends in a push.
     */
    FinishShareView finishShareView = new FinishShareView() {
        @Override
        public void finishShareSuccess() {
            if (shareForRefresh) {
                refThreadPresenter.refThread(shareItem.getId());
            } else {
                pushThreadPresenter.pushThread(shareItem.getId());
            }
        }

        @Override
        public void finishShareFaild(String message) {
            UIHelper.ToastMessage(context, message);
        }
    };

    HideThreadView hideThreadView = new HideThreadView() {
        @Override
        public void hideThreadSuccess() {
            // List.remove(Object) drops the first element equal to hideItem. notifyDataSetChanged
            // then redraws the list without it.
            listItems.remove(hideItem);
            notifyDataSetChanged();
            UIHelper.ToastMessage(context, "隐藏成功");
        }

        @Override
        public void hideThreadFaild(String message) {
            UIHelper.ToastMessage(context, message);
        }
    };

    /**
     * Only onResult moves the flow on. Start, error and cancel do nothing, so a failed or
     * cancelled share never reaches finishShare and never retries.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finishSharePresenter.finishShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    public ListViewPublishAdapter(Context context, List<ThreadNote> data) {
        // Any Context that is not an Activity fails this cast with a ClassCastException.
        this.context = (Activity) context;
        listContainer = LayoutInflater.from(context);
        this.listItems = data;
        // Of the four presenters, only the hide presenter is owned and attached here. The other
        // three come from the screen through initPresenter.
        hideThreadPresenter = new HideThreadPresenter(context);
        hideThreadPresenter.attachView(hideThreadView);
    }

    /**
     * Push and refresh report to the screen's views; finishing a share reports here.
     */
    public void initPresenter(PushThreadPresenter pushThreadPresenter, RefThreadPresenter refThreadPresenter,
                              FinishSharePresenter finishSharePresenter) {
        this.pushThreadPresenter = pushThreadPresenter;
        this.refThreadPresenter = refThreadPresenter;
        this.finishSharePresenter = finishSharePresenter;
        // Only the share presenter is attached to this adapter's view. Push and refresh answers
        // still go to whatever views the screen attached.
        finishSharePresenter.attachView(finishShareView);
    }

    /**
     * Offers to share the thread whose refresh or push was refused.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context, true);
            shareDialog.setOnShareClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                    // Shares shareItem, the thread of the last refused refresh or push.
                    // shareForRefresh is left unchanged, so a finished share retries that same
                    // action.
                    share(shareItem);
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ThreadNote items = listItems.get(position);
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.item_publish_thread, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(items.getMessage());
        String townname = items.getTownname();
        // updatetime is in seconds. Multiplying by the long 1000L gives milliseconds without int
        // overflow: 1500000000 * 1000 would overflow an int.
        String time = DateUtil.getTime(items.getUpdatetime() * 1000L);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                StringUtils.isEmpty(townname) ? time : townname + "  " + time);

        NoScrollGridView gridview_image = (NoScrollGridView) convertView.findViewById(R.id.gridview_image);
        String pics = items.getMessageSmallPics();
        // The picture addresses are one string separated by ";", and null becomes an empty array.
        // "a.jpg;b.jpg" gives two thumbnails. An empty string splits into a single empty element,
        // which the next check also treats as no pictures.
        String[] imgs = pics == null ? new String[0] : pics.split(";");
        if (imgs.length == 0 || imgs[0].equals("")) {
            gridview_image.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled row may still be GONE from a thread
            // without pictures.
            gridview_image.setVisibility(View.VISIBLE);
            gridview_image.setAdapter(new GridViewThreadImgAdapter(context, Arrays.asList(imgs)));
        }

        // All four listeners are replaced on each bind. Each captures items for this row's current
        // position, so a recycled row never acts on its old thread.
        convertView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareItem = items;
                shareForRefresh = true;
                refThreadPresenter.refThread(items.getId());
            }
        });
        convertView.findViewById(R.id.tv_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareItem = items;
                shareForRefresh = false;
                pushThreadPresenter.pushThread(items.getId());
            }
        });
        convertView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareItem = items;
                shareForRefresh = false;
                share(items);
            }
        });
        convertView.findViewById(R.id.tv_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TzAlertDialog.Builder(context)
                        .setContent("确认隐藏该帖子吗？")
                        .setPositiveText("确定")
                        .setNegativeText("取消")
                        .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // hideItem is set only on confirmation, right before the request
                                // whose success removes it.
                                hideItem = items;
                                hideThreadPresenter.hideThread(items.getId());
                                dialog.dismiss();
                            }
                        })
                        .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        return convertView;
    }

    /**
     * Shares the thread's page to WeChat Moments, as the publish screen does, and copies its
     * text; umShareListener goes on with finishShare.
     */
    private void share(ThreadNote items) {
        // The share page address already holds "?", so each field is appended as "&key=value".
        // Text fields are encoded; phone and time are appended as they are.
        StringBuffer shareStr = new StringBuffer();
        shareStr.append(URLs.URL_SHARE_THREAD);
        shareStr.append("&avatar=" + StringUtils.encode(items.getAvatar()));
        shareStr.append("&userName=" + StringUtils.encode(items.getUserName()));
        shareStr.append("&images=" + StringUtils.encode(items.getMessageSmallPics()));
        shareStr.append("&content=" + StringUtils.encode(items.getMessage()));
        shareStr.append("&lable=" + StringUtils.encode(items.getTypeName()));
        shareStr.append("&phone=" + items.getPhone());
        shareStr.append("&time=" + items.getUpdatetime());
        // townName comes from the app's current town, AppContext.township, not from the thread's
        // own townname.
        shareStr.append("&townName=" + StringUtils.encode(AppContext.township));
        // The same text becomes the shared page's title and the clipboard content.
        String text = items.getMessage() + " 联系方式: " + items.getPhone();

        UMWeb web = new UMWeb(shareStr.toString());
        web.setTitle(text);
        web.setThumb(new UMImage(context, R.mipmap.app_logo));
        web.setDescription(context.getString(R.string.app_name) + AppContext.township + "人最大的信息交流平台，让您的生活更便捷。");
        new ShareAction(context).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).share();

        // The copy and its toast happen right after the share is started, without waiting for the
        // share's result.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        UIHelper.ToastMessage(context, "内容已复制");
    }
}

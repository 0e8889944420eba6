/*
 * Feeds a ListView whose rows are ThreadNote items and picks one of five row layouts from each
 * item's list type: a top menu grid, a thread post, a banner, a row of up to three hot stores and
 * an area selector. getView inflates or reuses a row and binds it through one Holder, whose fields
 * stay null when the chosen layout lacks them. It then fills only the parts that the row's type
 * uses. Thread rows send server work through presenters that the constructor creates with
 * anonymous callback views attached. The zan callbacks update the shared listItems by position and
 * redraw. The host sets areaIndex, the area click listener and hotStores, and these take effect at
 * the next redraw.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberen.jackofall.R;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.CancelZanThreadPresenter;
import com.miberen.jackofall.presenter.CollectThreadPresenter;
import com.miberen.jackofall.presenter.DeleteThreadPresenter;
import com.miberen.jackofall.presenter.JubaoThreadPresenter;
import com.miberen.jackofall.presenter.ZanThreadPresenter;
import com.miberen.jackofall.presenter.view.CancelZanThreadView;
import com.miberen.jackofall.presenter.view.CollectThreadView;
import com.miberen.jackofall.presenter.view.DeleteThreadView;
import com.miberen.jackofall.presenter.view.JubaoThreadview;
import com.miberen.jackofall.presenter.view.ZanThreadView;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.ThreadClassifyActivity;
import com.miberen.jackofall.ui.activity.ThreadDetailActivity;
import com.miberen.jackofall.ui.activity.UserCenterActivity;
import com.miberen.jackofall.utils.AnimationUtils;
import com.miberen.jackofall.utils.DateUtil;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.RongUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

import widget.NoScrollGridView;
import widget.PhoneDialog;
import widget.TzAlertDialog;

public class ListViewLiveCourseAdapter extends BaseAdapter {

    private Activity context;// 运行上下文
    private LayoutInflater listContainer;// 视图容器
    private List<ThreadNote> listItems;// 数据集合
    /**
     * Parsed once in the constructor from the stored account's rule string. It stays 0 when there
     * is no account or the string is not an integer. A thread row shows tv_delete only when this
     * is at least 100.
     */
    private int rule;
    /**
     * Slides a thread row's llayout_menu in and out when iv_reply is tapped.
     */
    AnimationUtils animationUtils;

    //用户收藏
    CollectThreadPresenter collectThreadPresenter;

    /**
     * Attached to collectThreadPresenter in the constructor. Success shows a fixed toast and
     * failure shows the message passed in.
     */
    CollectThreadView collectThreadView = new CollectThreadView() {
        @Override
        public void collectThreadSuccess() {
            UIHelper.ToastMessage(context, "收藏成功");
        }

        @Override
        public void collectThreadFaild(String message) {
            UIHelper.ToastMessage(context, message);
        }
    };

    //用户举报
    JubaoThreadPresenter jubaoThreadPresenter;

    /**
     * Attached to jubaoThreadPresenter in the constructor. Like the collect callbacks, it toasts a
     * fixed text on success and the given message on failure.
     */
    JubaoThreadview jubaoThreadview = new JubaoThreadview() {
        @Override
        public void jubaoThreadSuccess() {
            UIHelper.ToastMessage(context, "举报成功");
        }

        @Override
        public void jubaoThreadFaild(String message) {
            UIHelper.ToastMessage(context, message);
        }
    };

    //点赞帖子
    ZanThreadPresenter zanThreadPresenter;

    /**
     * Attached to zanThreadPresenter. The position it receives is the one the like click passed to
     * addZanThread, so it indexes listItems as the list stood at that click.
     */
    ZanThreadView zanThreadView = new ZanThreadView() {
        @Override
        public void zanSuccess(ThreadNote threadNote, int position) {
            // Updates the stored item in place rather than the row's views. The redraw then
            // rebuilds tv_zaninfo and tv_zan from the item for whichever row shows it now.
            ThreadNote temp = ListViewLiveCourseAdapter.this.listItems.get(position);
            temp.setZan_info(threadNote.getZan_info());
            temp.setDian_zan(1);
            ListViewLiveCourseAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void zanFaild() {
            // The redraw sets back the label flipped on click.
            ListViewLiveCourseAdapter.this.notifyDataSetChanged();
        }
    };

    //取消点赞帖子
    CancelZanThreadPresenter cancelZanThreadPresenter;

    /**
     * Attached to cancelZanThreadPresenter and mirrors the zan callbacks, except that dian_zan is
     * set to 0.
     */
    CancelZanThreadView cancelZanThreadView = new CancelZanThreadView() {
        @Override
        public void cancelZanSuccess(ThreadNote threadNote, int position) {
            ThreadNote temp = ListViewLiveCourseAdapter.this.listItems.get(position);
            temp.setZan_info(threadNote.getZan_info());
            temp.setDian_zan(0);
            ListViewLiveCourseAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void cancelZanFaild() {
            // The item was not touched, so redrawing alone is enough to undo the label the click
            // flipped early.
            ListViewLiveCourseAdapter.this.notifyDataSetChanged();
        }
    };

    //删除帖子
    DeleteThreadPresenter deleteThreadPresenter;

    /**
     * By the time these callbacks run, the confirm handler has already removed the item from
     * listItems. A failure only shows the toast and leaves the list as it is.
     */
    DeleteThreadView deleteThreadView = new DeleteThreadView() {
        @Override
        public void deleteSuccess() {
            UIHelper.ToastMessage(context, "删除成功");
        }

        @Override
        public void deleteFaild(String message) {
            UIHelper.ToastMessage(context, message);
        }
    };

    /**
     * Which area tab the selector row highlights: 1 to 4 for tv_quanshi, tv_quxian, tv_jiedao and
     * tv_cun. It starts at 1. Any other value skips the restyle, so the tabs keep the look the
     * reused row last had.
     */
    private int areaIndex = 1;

    //分享监听回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * The account is read once here, so a later login or a change of rule does not reach an
     * adapter that already exists. Each presenter is built with the activity and given its
     * callback view at once, so every click handler finds both in place.
     */
    public ListViewLiveCourseAdapter(Activity context, List<ThreadNote> data) {
        this.context = context;
        try {
            Account account = SPUtils.getUserInfo();
            if (account != null) {
                this.rule = Integer.parseInt(account.getRule());
            }
        } catch (NumberFormatException e) {
            this.rule = 0;
        }
        listContainer = LayoutInflater.from(context);
        // The caller's list is kept as it is. Removals in the delete dialog and the zan callbacks'
        // edits therefore change the caller's list too.
        this.listItems = data;
        animationUtils = new AnimationUtils(context);

        collectThreadPresenter = new CollectThreadPresenter(context);
        collectThreadPresenter.attachView(collectThreadView);

        jubaoThreadPresenter = new JubaoThreadPresenter(context);
        jubaoThreadPresenter.attachView(jubaoThreadview);

        deleteThreadPresenter = new DeleteThreadPresenter(context);
        deleteThreadPresenter.attachView(deleteThreadView);

        zanThreadPresenter = new ZanThreadPresenter(context);
        zanThreadPresenter.attachView(zanThreadView);

        cancelZanThreadPresenter = new CancelZanThreadPresenter(context);
        cancelZanThreadPresenter.attachView(cancelZanThreadView);
    }

    @Override
    public int getCount() {
        // Counts every item, including the menu, banner, store and area rows, because each list
        // entry is one row of some type.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null here, and getItemId always returns 0, so code that needs a row's
        // item must read it from the list passed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //标签点击
    private View.OnClickListener areaClick;

    public void setOnAreaClick(View.OnClickListener onAreaClick) {
        areaClick = onAreaClick;
    }

    /**
     * Read only when the area row is next bound, so the new highlight appears after the host
     * redraws the list.
     */
    public void setAreaIndex(int index) {
        areaIndex = index;
    }

    List<StoreBean> hotStores;

    /**
     * Only the first three stores are shown. With fewer stores, the unused slots keep whatever a
     * reused row showed before.
     */
    public void setHotStore(List<StoreBean> hotStores) {
        this.hotStores = hotStores;
    }

    /**
     * The type comes from getItemViewType, and because getViewTypeCount reports the types, the
     * ListView hands back a convertView of the same type. The tag cast below therefore finds the
     * Holder built for that layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        final ThreadNote items = listItems.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    // Inflating with a null parent means the root's layout params from the XML are
                    // not applied.
                    convertView = listContainer.inflate(
                            R.layout.index_top_menu, null);
                    // The Holder is stored as the tag, so a recycled row skips both inflation and
                    // the view lookups.
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = listContainer.inflate(
                            R.layout.index_list_item, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = listContainer.inflate(
                            R.layout.banner_layout, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = listContainer.inflate(
                            R.layout.column_layout, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 4:
                if (convertView == null) {
                    convertView = listContainer.inflate(
                            R.layout.select_area_layout, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            default:

                break;
        }

        // A final copy for the anonymous click listeners, which must capture the views of this row
        // as bound now.
        final Holder finalHolder = holder;
        switch (type) {
            case 0:
                // A new grid adapter is created at each bind of the menu row.
                GridviewClassifyAdapter gridviewClassifyAdapter = new GridviewClassifyAdapter(context);
                holder.gridview_top_menu.setAdapter(gridviewClassifyAdapter);
                break;
            case 1:
                // Every listener is set again on each bind, so that a reused row acts on its
                // current item and position and not on the ones it showed before.
                holder.rl_list_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThreadDetailActivity.start(context, items, position);
                    }
                });

                holder.iv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles on the menu's current visibility: a first tap shows the menu and
                        // a second tap hides it.
                        if (finalHolder.llayout_menu.getVisibility() == View.GONE) {
                            animationUtils.animateShow(finalHolder.llayout_menu, 203);
                        } else {
                            animationUtils.animateHide(finalHolder.llayout_menu, 203);
                        }
                    }
                });

                // A reused row's menu may still be open for the thread it showed before.
                holder.llayout_menu.setVisibility(View.GONE);
                // An empty zan_info hides the line instead of showing blank text. A null value
                // goes through the same StringUtils.isEmpty check.
                String zaninfo = items.getZan_info();
                if (StringUtils.isEmpty(zaninfo)) {
                    holder.tv_zaninfo.setVisibility(View.GONE);
                } else {
                    holder.tv_zaninfo.setVisibility(View.VISIBLE);
                    holder.tv_zaninfo.setText(zaninfo);
                }

                // This label text is also the state the like click reads back, so these strings
                // must match the ones compared there exactly.
                if (items.isZan()) {
                    holder.tv_zan.setText("取消赞");
                } else {
                    holder.tv_zan.setText("点赞");
                }

                holder.llayout_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label is flipped at once, before the server answers. The success
                        // callbacks then overwrite the item from the response. The failure
                        // callbacks redraw the list, so the label resyncs from the unchanged item.
                        if (SPUtils.isLogin()) {
                            finalHolder.llayout_menu.setVisibility(View.GONE);
                            // Compares with the exact label text. Any other text is taken as
                            // already liked and sends a cancel.
                            if (finalHolder.tv_zan.getText().equals("点赞")) {
                                finalHolder.tv_zan.setText("取消赞");
                                zanThreadPresenter.addZanThread(items.getId(), position);
                            } else {
                                finalHolder.tv_zan.setText("点赞");
                                cancelZanThreadPresenter.cancelZanThread(items.getId(), position);
                            }
                        } else {
                            LoginActivity.start(context);
                        }
                    }
                });

                // Only a rule of at least 100 shows the delete action. For example, rule 100 shows
                // it and rule 99 or the fallback 0 hides it.
                if (rule >= 100) {
                    holder.tv_delete.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_delete.setVisibility(View.GONE);
                }

                holder.iv_user_face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtils.isLogin()) {
                            UserCenterActivity.start(context, items.getUserId(), items.getAvatar(), items.getUserName());
                        } else {
                            LoginActivity.start(context);
                        }
                    }
                });

                holder.tv_user_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtils.isLogin()) {
                            UserCenterActivity.start(context, items.getUserId(), items.getAvatar(), items.getUserName());
                        } else {
                            LoginActivity.start(context);
                        }
                    }
                });

                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TzAlertDialog
                                .Builder(context)
                                .setContent("确认删除该帖子吗？")
                                .setPositiveText("确定")
                                .setNegativeText("取消")
                                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // Removes the item by object, not by index, and redraws
                                        // before the request is sent. The closure still holds the
                                        // item, so its id can be read after the removal.
                                        listItems.remove(items);
                                        notifyDataSetChanged();
                                        deleteThreadPresenter.deleteThread(items.getId());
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

                // The label also opens the classify screen, using the item's type fields and type
                // name.
                holder.tv_lable.setText(items.getTypeName());

                // The contact notice is added for display only. The share title and the clipboard
                // text use the bare message.
                holder.tv_content.setText(items.getMessage() + "\n\n联系我时，请说是在城镇百事通看到的，谢谢！");
                holder.tv_mobile.setText(items.getPhone());
                holder.tv_user_name.setText(items.getUserName());
                holder.tv_lable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThreadClassifyActivity.start(context, items.getFabutype(),items.getFabusmalltype(), items.getTypeName());
                    }
                });

                // The time line shows the town name only when the item has one, separated by two
                // spaces.
                String townname = items.getTownname();
                if (StringUtils.isEmpty(townname)) {
                    // The 1000L factor makes the product long, turning seconds into milliseconds
                    // without int overflow. For example, 1500000000 becomes 1500000000000.
                    holder.tv_time.setText(DateUtil.getTime(items.getUpdatetime() * 1000L));
                } else {
                    holder.tv_time.setText(townname + "  " + DateUtil.getTime(items.getUpdatetime() * 1000L));
                }

                holder.llayout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalHolder.llayout_menu.setVisibility(View.GONE);
                        /**
                         * 分享链接内容
                         */
                        StringBuffer shareStr = new StringBuffer();
                        shareStr.append(URLs.URL_SHARE_THREAD);
                        shareStr.append("&avatar=" + StringUtils.encode(items.getAvatar()));
                        shareStr.append("&userName=" + StringUtils.encode(items.getUserName()));
                        shareStr.append("&images=" + StringUtils.encode(items.getMessageSmallPics()));
                        shareStr.append("&content=" + StringUtils.encode(items.getMessage()));
                        shareStr.append("&lable=" + StringUtils.encode(items.getTypeName()));
                        shareStr.append("&phone=" + items.getPhone());
                        shareStr.append("&time=" + items.getUpdatetime());
                        // townName comes from the app-wide AppContext.township, not from the
                        // item's own townname.
                        shareStr.append("&townName=" + StringUtils.encode(AppContext.township));

                        /**
                         * 微信分享链接内容
                         */
                        UMWeb web = new UMWeb(shareStr.toString());
                        web.setTitle(items.getMessage() + " 联系方式: " + items.getPhone());//标题
                        web.setThumb(new UMImage(context, R.mipmap.app_logo));  //缩略图
                        web.setDescription("城镇百事通" + AppContext.township + "人最大的信息交流平台，让您的生活更便捷。");//描述

                        // Offers only the two WEIXIN targets. The clipboard copy below runs on
                        // every tap, whether or not a share is then made.
                        new ShareAction(context).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener).open();

                        //复制信息到剪切板
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", items.getMessage() + " 联系方式: " + items.getPhone());
                        cm.setPrimaryClip(mClipData);
                        UIHelper.ToastMessage(context, "内容已复制");
                    }
                });

                holder.llayout_weiliao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //微聊
                        if (SPUtils.isLogin()) {
                            finalHolder.llayout_menu.setVisibility(View.GONE);
                            // The other user's name and avatar are recorded, keyed by user id,
                            // before the chat screen is opened for that id.
                            RongUtils.setOtherUserInfo(items.getUserId(), items.getUserName(), items.getAvatar());
                            RongUtils.startChatActivity(context, items.getUserId(), items.getUserName());
                        } else {
                            LoginActivity.start(context);
                        }
                    }
                });

                // Falls back to a bundled face image when the item has no avatar.
                if (StringUtils.isEmpty(items.getAvatar())) {
                    ImageUtils.loadCircleImage(R.mipmap.huazai_face, holder.iv_user_face);
                } else {
                    ImageUtils.loadCircleImage(items.getAvatar(), holder.iv_user_face);
                }

                holder.llayout_dianhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalHolder.llayout_menu.setVisibility(View.GONE);
                        // The call starts only when the dialog's next button is tapped, and the
                        // dialog is then dismissed.
                        final PhoneDialog phoneDialog = new PhoneDialog(context);
                        phoneDialog.setOnNextClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.call(context, items.getPhone());
                                phoneDialog.dismiss();
                            }
                        });
                        phoneDialog.show();
                    }
                });

                // Small picture URLs arrive as one string joined by ';'. For example,
                // "a.jpg;b.jpg" gives two cells and "a.jpg;" gives one, since split drops trailing
                // empties. An empty string splits to [""], which the first-element check hides.
                String[] imgs = items.getMessageSmallPics().split(";");

                if (imgs == null || imgs.length == 0 || imgs[0].equals("")) {
                    holder.gridview_image.setVisibility(View.GONE);
                } else {
                    holder.gridview_image.setVisibility(View.VISIBLE);
                    List<String> images = Arrays.asList(imgs);
                    GridViewThreadImgAdapter gridViewThreadImgAdapter = new GridViewThreadImgAdapter(context, images);
                    holder.gridview_image.setAdapter(gridViewThreadImgAdapter);
                }
                break;
            case 2:
                // The banner row always shows the single app-wide AppContext.banner, whatever its
                // item holds.
                String url = AppContext.banner;
                ImageUtils.loadIntoUseFitWidth(url, holder.iv_banner);
                break;
            case 3:
                if (hotStores != null) {
                    // Indexes 0 to 2 fill the three gold slots. Stores after the third match no
                    // case and are skipped.
                    for (int i = 0; i < hotStores.size(); i++) {
                        StoreBean temp = hotStores.get(i);
                        switch (i) {
                            case 0:
                                ImageUtils.loadCircleImage(temp.getAvatar(), holder.iv_gold1);
                                holder.tv_gold1.setText(temp.getShopname());
                                break;
                            case 1:
                                ImageUtils.loadCircleImage(temp.getAvatar(), holder.iv_gold2);
                                holder.tv_gold2.setText(temp.getShopname());
                                break;
                            case 2:
                                ImageUtils.loadCircleImage(temp.getAvatar(), holder.iv_gold3);
                                holder.tv_gold3.setText(temp.getShopname());
                                break;
                        }
                    }
                }
                break;
            case 4:
                // Only these two tabs get the host's listener. tv_jiedao and tv_cun keep whatever
                // click handling they already have.
                holder.tv_quanshi.setOnClickListener(areaClick);
                holder.tv_quxian.setOnClickListener(areaClick);

                // The first two tabs' texts come from the app-wide district and township values at
                // each bind.
                holder.tv_quanshi.setText(AppContext.district);
                holder.tv_quxian.setText(AppContext.township);

                // Each case highlights one tab with green_bg3 and white text and gives the other
                // three a white background and myblue text. A valid index therefore restyles all
                // four tabs, whatever the reused row showed.
                switch (areaIndex) {
                    case 1:
                        holder.tv_quanshi.setBackgroundResource(R.drawable.green_bg3);
                        holder.tv_quanshi.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.tv_quxian.setBackgroundResource(R.color.white);
                        holder.tv_jiedao.setBackgroundResource(R.color.white);
                        holder.tv_cun.setBackgroundResource(R.color.white);

                        holder.tv_quxian.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_jiedao.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_cun.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        break;
                    case 2:
                        holder.tv_quxian.setBackgroundResource(R.drawable.green_bg3);
                        holder.tv_quxian.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.tv_jiedao.setBackgroundResource(R.color.white);
                        holder.tv_cun.setBackgroundResource(R.color.white);
                        holder.tv_quanshi.setBackgroundResource(R.color.white);

                        holder.tv_cun.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_jiedao.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_quanshi.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        break;
                    case 3:
                        holder.tv_jiedao.setBackgroundResource(R.drawable.green_bg3);
                        holder.tv_jiedao.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.tv_quxian.setBackgroundResource(R.color.white);
                        holder.tv_cun.setBackgroundResource(R.color.white);
                        holder.tv_quanshi.setBackgroundResource(R.color.white);

                        holder.tv_quxian.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_cun.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_quanshi.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        break;
                    case 4:
                        holder.tv_cun.setBackgroundResource(R.drawable.green_bg3);
                        holder.tv_cun.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.tv_quxian.setBackgroundResource(R.color.white);
                        holder.tv_quanshi.setBackgroundResource(R.color.white);
                        holder.tv_jiedao.setBackgroundResource(R.color.white);

                        holder.tv_quanshi.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_quxian.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        holder.tv_jiedao.setTextColor(ContextCompat.getColor(context, R.color.myblue));
                        break;
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    //回调接口
    public interface onAddressSelect {
        void onSelet(int addressIndex);
    }

    private onAddressSelect mAddressSelect;

    public void setOnAddressSelect(onAddressSelect addressSelect) {
        this.mAddressSelect = addressSelect;
    }

    /**
     * Each item's own list type chooses both the layout in getView and the recycle pool. It must
     * be 0 to 4, since getViewTypeCount reports 5.
     */
    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getListType();
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    class Holder {

        @Nullable
        @BindView(R.id.iv_user_face)
        ImageView iv_user_face;

        @Nullable
        @BindView(R.id.iv_banner)
        ImageView iv_banner;

        @Nullable
        @BindView(R.id.gridview_top_menu)
        NoScrollGridView gridview_top_menu;

        @Nullable
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;

        @Nullable
        @BindView(R.id.tv_content)
        TextView tv_content;

        @Nullable
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;

        @Nullable
        @BindView(R.id.tv_time)
        TextView tv_time;

        @Nullable
        @BindView(R.id.tv_push)
        TextView tv_push;

        @Nullable
        @BindView(R.id.tv_lable)
        TextView tv_lable;

        @Nullable
        @BindView(R.id.tv_zan)
        TextView tv_zan;

        @Nullable
        @BindView(R.id.llayout_zan)
        LinearLayout llayout_zan;

        @Nullable
        @BindView(R.id.llayout_weiliao)
        LinearLayout llayout_weiliao;

        @Nullable
        @BindView(R.id.llayout_share)
        LinearLayout llayout_share;

        @Nullable
        @BindView(R.id.llayout_dianhua)
        LinearLayout llayout_dianhua;

        @Nullable
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        @Nullable
        @BindView(R.id.tv_quanshi)
        TextView tv_quanshi;

        @Nullable
        @BindView(R.id.tv_quxian)
        TextView tv_quxian;

        @Nullable
        @BindView(R.id.tv_jiedao)
        TextView tv_jiedao;

        @Nullable
        @BindView(R.id.tv_cun)
        TextView tv_cun;

        @Nullable
        @BindView(R.id.gridview_image)
        NoScrollGridView gridview_image;

        @Nullable
        @BindView(R.id.iv_reply)
        ImageView iv_reply;

        @Nullable
        @BindView(R.id.rl_list_item)
        RelativeLayout rl_list_item;

        /**
         * Per-row action menu. Each bind resets it to GONE, and every menu action hides it again
         * before it runs.
         */
        @Nullable
        @BindView(R.id.llayout_menu)
        LinearLayout llayout_menu;

        @Nullable
        @BindView(R.id.tv_zaninfo)
        TextView tv_zaninfo;

        /**
         * The three gold image and text pairs are filled only in the store row, from hotStores
         * entries 0, 1 and 2.
         */
        @Nullable
        @BindView(R.id.iv_gold1)
        ImageView iv_gold1;

        @Nullable
        @BindView(R.id.tv_gold1)
        TextView tv_gold1;

        @Nullable
        @BindView(R.id.iv_gold2)
        ImageView iv_gold2;

        @Nullable
        @BindView(R.id.tv_gold2)
        TextView tv_gold2;

        @Nullable
        @BindView(R.id.iv_gold3)
        ImageView iv_gold3;

        @Nullable
        @BindView(R.id.tv_gold3)
        TextView tv_gold3;

        public Holder(View view) {
            // Fills the fields through ListViewLiveCourseAdapter$Holder_ViewBinding. The returned
            // unbinder is not kept here.
            ButterKnife.bind(this, view);
        }
    }
}

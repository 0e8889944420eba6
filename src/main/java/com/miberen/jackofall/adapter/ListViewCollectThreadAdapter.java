/*
 * Fills a ListView from a list of ThreadNote entries, choosing each row's layout by the entry's
 * list type: 0 top menu grid, 1 thread post, 2 banner, 3 column, 4 area selector. getView inflates
 * or reuses a row, reaches its views through a Holder kept in the row's tag, then binds data by
 * type. Post rows get click handlers for detail, like or unlike, user center, category, share,
 * chat and phone call. Like requests go through presenters attached in the constructor, and their
 * callbacks write the reply into the shared listItems entry and call notifyDataSetChanged, so rows
 * always redraw from data. Area rows highlight the tab chosen by setAreaIndex.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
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
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.CancelThreadCollectPresenter;
import com.miberen.jackofall.presenter.CancelZanThreadPresenter;
import com.miberen.jackofall.presenter.JubaoThreadPresenter;
import com.miberen.jackofall.presenter.ZanThreadPresenter;
import com.miberen.jackofall.presenter.view.CancelThreadView;
import com.miberen.jackofall.presenter.view.CancelZanThreadView;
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

/**
 * 帖子列表适配器，按条目类型加载不同布局
 */
public class ListViewCollectThreadAdapter extends BaseAdapter {

	// ViewHolder
	class Holder {
		/**
		 * Every field is nullable because each row layout carries only some of these ids; a field
		 * is read only in the getView case whose layout is expected to contain it, and a missing
		 * view there throws a NullPointerException.
		 */
		@Nullable
		@BindView(R.id.iv_user_face)
		ImageView iv_user_face;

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
		@BindView(R.id.llayout_weiliao)
		LinearLayout llayout_weiliao;
		@Nullable
		@BindView(R.id.llayout_dianhua)
		LinearLayout llayout_dianhua;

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
		@BindView(R.id.gridview_image)
		NoScrollGridView gridview_image;

		@Nullable
		@BindView(R.id.tv_cun)
		TextView tv_cun;

		@Nullable
		@BindView(R.id.tv_zaninfo)
		TextView tv_zaninfo;

		@Nullable
		@BindView(R.id.iv_reply)
		ImageView iv_reply;

		@Nullable
		@BindView(R.id.tv_zan)
		TextView tv_zan;

		@Nullable
		@BindView(R.id.llayout_zan)
		LinearLayout llayout_zan;

		@Nullable
		@BindView(R.id.rl_list_item)
		RelativeLayout rl_list_item;

		@Nullable
		@BindView(R.id.llayout_share)
		LinearLayout llayout_share;

		@Nullable
		@BindView(R.id.llayout_menu)
		LinearLayout llayout_menu;

		/**
		 * Fills all annotated fields from the given row; getView calls this once per newly
		 * inflated row and then reuses the instance through the view tag.
		 */
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Both outcomes of cancelling a collected thread are ignored here; the list and rows stay as
	 * they are.
	 */
	CancelThreadView cancelThreadView = new CancelThreadView() {
		@Override
		public void cancelThreadSuccess() {
		}

		@Override
		public void cancelThreadFaild(String result_message) {
		}
	};

	/**
	 * Report results are only shown as a toast: a fixed success text, or the message passed in on
	 * failure.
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

	ZanThreadView zanThreadView = new ZanThreadView() {

		@Override
		public void zanSuccess(ThreadNote threadNote, int position) {

			// The position sent with the request is used to find the entry again, so it must still
			// index the same thread in listItems when the reply arrives. The like summary text is
			// copied from the reply and the like flag is set to 1.
			ThreadNote temp = listItems.get(position);
			temp.setZan_info(threadNote.getZan_info());
			temp.setDian_zan(1);

			ListViewCollectThreadAdapter.this.notifyDataSetChanged();
		}

		@Override
		public void zanFaild() {
			// The redraw sets back the label flipped on click.
			ListViewCollectThreadAdapter.this.notifyDataSetChanged();
		}
	};

	/**
	 * Mirror of zanThreadView for unliking: on success the flag is set to 0 and the new summary
	 * text is stored.
	 */
	CancelZanThreadView cancelZanThreadView = new CancelZanThreadView() {

		@Override
		public void cancelZanSuccess(ThreadNote threadNote, int position) {

			ThreadNote temp = listItems.get(position);
			temp.setZan_info(threadNote.getZan_info());
			temp.setDian_zan(0);
			ListViewCollectThreadAdapter.this.notifyDataSetChanged();
		}

		@Override
		public void cancelZanFaild() {
			// Redrawing restores the label flipped on click, because getView rebuilds it from the
			// unchanged stored like state.
			ListViewCollectThreadAdapter.this.notifyDataSetChanged();
		}
	};

	/**
	 * An Activity rather than a plain Context, since it is used to start activities, open the
	 * share panel and show dialogs.
	 */
	private Activity context;
	private LayoutInflater listContainer; // 视图容器
	private List<ThreadNote> listItems;// 数据集合
	/**
	 * Runs the show and hide animations of a post row's pop-up menu.
	 */
	AnimationUtils animationUtils;

	JubaoThreadPresenter jubaoThreadPresenter;// 举报

	CancelThreadCollectPresenter cancelThreadCollectPresenter;// 取消收藏

	ZanThreadPresenter zanThreadPresenter;// 点赞

	CancelZanThreadPresenter cancelZanThreadPresenter;// 取消点赞

	/**
	 * Shared by both area tabs that getView wires; null until setOnAreaClick is called, in which
	 * case the tabs get no click handling.
	 */
	private View.OnClickListener areaClick;

	/**
	 * Four area tab labels; only mDataList reads them.
	 */
	private static final String[] CHANNELS = { " 全市 ", " 区县 ", "乡镇/街道", "  村  " };

	/**
	 * The list is kept by reference, so the caller's later changes show up after
	 * notifyDataSetChanged, and the like callbacks write into the caller's own entries. Each of
	 * the four presenters is attached to its callback view here, before any click can send a
	 * request.
	 */
	public ListViewCollectThreadAdapter(Activity context, List<ThreadNote> data) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.listItems = data;

		animationUtils = new AnimationUtils(context);

		jubaoThreadPresenter = new JubaoThreadPresenter(context);
		jubaoThreadPresenter.attachView(jubaoThreadview);

		cancelThreadCollectPresenter = new CancelThreadCollectPresenter(context);
		cancelThreadCollectPresenter.attachView(cancelThreadView);

		zanThreadPresenter = new ZanThreadPresenter(context);
		zanThreadPresenter.attachView(zanThreadView);

		cancelZanThreadPresenter = new CancelZanThreadPresenter(context);
		cancelZanThreadPresenter.attachView(cancelZanThreadView);

	}

	public void setOnAreaClick(View.OnClickListener onAreaClick) {
		this.areaClick = onAreaClick;
	}

	/**
	 * Selects which of the four area tabs getView highlights: 1 tv_quanshi, 2 tv_quxian, 3
	 * tv_jiedao, 4 tv_cun. Any other value changes no colours, so a reused row keeps the styling
	 * from its last bind.
	 */
	private int areaIndex = 1;

	public void setAreaIndex(int index) {
		areaIndex = index;
	}

	@Override
	public int getCount() {

		return listItems.size();// ListView的条目数
	}

	@Override
	public Object getItem(int position) {
		// No item object and no stable id are exposed; rows read listItems directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Fixed-size list backed by CHANNELS: it writes through to the array and rejects add and
	 * remove.
	 */
	private List<String> mDataList = Arrays.asList(CHANNELS);

	/**
	 * ListView Item设置
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Stays null when the type matches no case; then nothing is inflated and convertView is
		// returned as passed in.
		Holder holder = null;
		final ThreadNote items = listItems.get(position);

		// The type is read before inflating because ListView recycles per type, given the five
		// types reported by getViewTypeCount. A convertView passed back here was built for the
		// same type, which keeps the Holder cast from getTag valid.
		int type = getItemViewType(position);

		switch (type) {
		case 0:
			if (convertView == null) { // 用缓冲的convertView判断是否为空
				// Inflated with a null root, so the layout_* attributes of the row's root element
				// are not applied from a parent.
				convertView = listContainer.inflate(R.layout.index_top_menu,
						null); // 得到每个listItem的视图
				holder = new Holder(convertView); // 创建ViewHolder
				// Caching the Holder in the tag avoids a second set of view lookups when ListView
				// passes this row back as convertView.
				convertView.setTag(holder); // 保存对象，也不用在重新findViewById
			} else {
				holder = (Holder) convertView.getTag(); // convertView非空
			}
			break;

		case 1:
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.index_list_item,
						null); // 得到每个listItem的视图
				holder = new Holder(convertView); // 创建ViewHolder
				convertView.setTag(holder); // 保存对象，也不用在重新findViewById
			} else {
				holder = (Holder) convertView.getTag(); // convertView非空
			}
			break;

		case 2:
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.banner_layout,
						null); // 得到每个listItem的视图
				holder = new Holder(convertView); // 创建ViewHolder
				convertView.setTag(holder); // 保存对象，也不用在重新findViewById
			} else {
				holder = (Holder) convertView.getTag(); // convertView非空
			}
			break;

		case 3:
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.column_layout,
						null); // 得到每个listItem的视图
				holder = new Holder(convertView); // 创建ViewHolder
				convertView.setTag(holder); // 保存对象，也不用在重新findViewById
			} else {
				holder = (Holder) convertView.getTag(); // convertView非空
			}
			break;

		case 4:
			if (convertView == null) {
				convertView = listContainer
						.inflate(R.layout.select_area_layout, null); // 得到每个listItem的视图
				holder = new Holder(convertView); // 创建ViewHolder
				convertView.setTag(holder); // 保存对象，也不用在重新findViewById
			} else {
				holder = (Holder) convertView.getTag(); // convertView非空
			}
			break;
		default:
			break;
		}

		// Second pass binds data and listeners; types 2 and 3 get their layout but no binding
		// here.
		switch (type) {

		case 0:
			GridviewClassifyAdapter gridviewClassifyAdapter = new GridviewClassifyAdapter(
					context);
			// A new grid adapter is created on every bind of this row, including when the row view
			// is reused.
			holder.gridview_top_menu.setAdapter(gridviewClassifyAdapter);
			break;

		case 1:

			// Listeners are set again on every bind, so they capture this call's items and
			// position rather than those of the thread the reused row showed before; the final
			// copy lets them reach the row's views.
			final Holder finalHolder = holder;

			holder.rl_list_item.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					ThreadDetailActivity.start(context, items, position);
				}
			});

			holder.iv_reply.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					// Toggles the pop-up menu: when it is GONE it is shown with an animation,
					// otherwise it is hidden with an animation, and both calls pass the same
					// argument.
					if (finalHolder.llayout_menu.getVisibility() == View.GONE) {
						animationUtils.animateShow(finalHolder.llayout_menu,
								203);
					} else {
						animationUtils.animateHide(finalHolder.llayout_menu,
								203);
					}
				}
			});

			// A reused row's menu may still be open for the thread it showed before.
			holder.llayout_menu.setVisibility(View.GONE);
			String zaninfo = items.getZan_info();
			// An empty like summary hides its line, so a reused row does not keep showing the
			// previous thread's summary.
			if (StringUtils.isEmpty(zaninfo)) {
				holder.tv_zaninfo.setVisibility(View.GONE);
			} else {
				holder.tv_zaninfo.setVisibility(View.VISIBLE);
				holder.tv_zaninfo.setText(zaninfo);
			}

			// The label text written here is what the like click handler later reads as the
			// current state.
			if (items.isZan()) {

				holder.tv_zan.setText("取消赞");
			} else {

				holder.tv_zan.setText("点赞");
			}

			holder.llayout_zan.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// Logged-out users are sent to login and no request is sent. Logged-in users
					// first get the menu closed.
					if (SPUtils.isLogin()) {
						finalHolder.llayout_menu.setVisibility(View.GONE);
						// The label text doubles as the like state at click time, so these
						// literals must match the ones set from isZan() above. The label flips
						// before the request returns; a success reply then stores the new state
						// and rebinds the row from it, a failure rebinds it from the old one.
						if (finalHolder.tv_zan.getText().equals("点赞")) {
							finalHolder.tv_zan.setText("取消赞");

							zanThreadPresenter.addZanThread(items.getId(),
									position);
						} else {
							finalHolder.tv_zan.setText("点赞");
							cancelZanThreadPresenter.cancelZanThread(
									items.getId(), position);
						}

					} else {
						LoginActivity.start(context);
					}

				}
			});

			holder.iv_user_face.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (SPUtils.isLogin()) {
						UserCenterActivity.start(context, items.getUserId(),
								items.getAvatar(), items.getUserName());
					} else {
						LoginActivity.start(context);
					}

				}
			});

			holder.tv_user_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					if (SPUtils.isLogin()) {
						UserCenterActivity.start(context, items.getUserId(),
								items.getAvatar(), items.getUserName());
					} else {
						LoginActivity.start(context);
					}
				}
			});

			holder.tv_lable.setText(items.getTypeName());
			// A fixed footer line is always appended after a blank line below the thread text.
			holder.tv_content.setText(items.getMessage()
					+ "\n\n联系我时，请说是在城镇百事通看到的，谢谢！");
			holder.tv_mobile.setText(items.getPhone());
			holder.tv_user_name.setText(items.getUserName());

			holder.tv_lable.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					ThreadClassifyActivity.start(context, items.getFabutype(),
							items.getFabusmalltype(), items.getTypeName());
				}
			});

			// Without a town name only the time is shown; otherwise the town, two spaces, then the
			// time.
			String townname = items.getTownname();
			if (StringUtils.isEmpty(townname)) {
				// The stored update time is multiplied by 1000L, which forces long arithmetic:
				// 1,700,000,000 becomes 1,700,000,000,000 instead of overflowing int.
				holder.tv_time.setText(DateUtil.getTime((items.getUpdatetime() * 1000L)));
			} else {
				holder.tv_time.setText(townname + "  "
						+ (DateUtil.getTime(items.getUpdatetime() * 1000L)));
			}

			holder.llayout_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finalHolder.llayout_menu.setVisibility(View.GONE);
					// The share link is the fixed base followed by query parameters. The text
					// fields go through StringUtils.encode, while phone and time are appended as
					// they are. The town name comes from AppContext.township, not from the thread.
					StringBuffer shareStr = new StringBuffer();

					shareStr.append(URLs.URL_SHARE_THREAD); // 分享
					shareStr.append("&avatar="
							+ StringUtils.encode(items.getAvatar()));
					shareStr.append("&userName="
							+ StringUtils.encode(items.getUserName()));
					shareStr.append("&images="
							+ StringUtils.encode(items.getMessageSmallPics()));
					shareStr.append("&content="
							+ StringUtils.encode(items.getMessage()));
					shareStr.append("&lable="
							+ StringUtils.encode(items.getTypeName()));
					shareStr.append("&phone=" + items.getPhone());
					shareStr.append("&time=" + items.getUpdatetime());
					shareStr.append("&townName="
							+ StringUtils.encode(AppContext.township));

					// The card title is the thread text plus the phone number, and the description
					// embeds the current AppContext.township.
					UMWeb web = new UMWeb(shareStr.toString());
					web.setTitle(items.getMessage() + " "
							+ "联系方式: " + items.getPhone());// 标题
					web.setThumb(new UMImage(context, R.mipmap.app_logo));
					web.setDescription("城镇百事通" + AppContext.township
							+ "人最大的信息交流平台，让您的生活更便捷。");// 描述

					// Opens the share panel limited to the two WEIXIN targets. shareListener
					// ignores every outcome, and the clipboard copy below runs right after the
					// panel opens, whether or not anything is shared.
					new ShareAction(context)
							.withMedia(web)
							.setDisplayList(SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.WEIXIN_CIRCLE)
							.setCallback(shareListener).open();
					// 粘贴板
					ClipboardManager cm = (ClipboardManager) (context
							.getSystemService(Context.CLIPBOARD_SERVICE));
					ClipData mClipData = ClipData.newPlainText("Label",
							items.getMessage() + " " + "联系方式: "
									+ items.getPhone());
					cm.setPrimaryClip(mClipData);
					UIHelper.ToastMessage(context, "内容已复制");

				}
			});

			holder.llayout_weiliao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (SPUtils.isLogin()) {

						finalHolder.llayout_menu.setVisibility(View.GONE);
						// The poster's id, name and avatar are registered before the chat with
						// that user id is opened.
						RongUtils.setOtherUserInfo(items.getUserId(),
								items.getUserName(), items.getAvatar());
						RongUtils.startChatActivity(context, items.getUserId(),
								items.getUserName());
					} else {
						LoginActivity.start(context);
					}
				}
			});

			// An empty avatar falls back to a bundled face image so the reused ImageView never
			// keeps the previous thread's picture.
			if (StringUtils.isEmpty(items.getAvatar())) {
				ImageUtils.loadCircleImage(R.mipmap.huazai_face,
						holder.iv_user_face);
			} else {
				ImageUtils.loadCircleImage(items.getAvatar(),
						holder.iv_user_face);
			}

			holder.llayout_dianhua.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finalHolder.llayout_menu.setVisibility(View.GONE);
					// The call is placed only after the user confirms in the dialog, which then
					// closes itself.
					final PhoneDialog phoneDialog = new PhoneDialog(context);
					phoneDialog.setOnNextClick(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							UIHelper.call(context, items.getPhone());
							phoneDialog.dismiss();
						}
					});
					phoneDialog.show();
				}
			});

			// Splitting "a.jpg;b.jpg" gives two entries. An empty string gives one empty entry,
			// which the imgs[0] check catches to hide the grid. split never returns null, but the
			// pics string itself must be non-null.
			String[] imgs = items.getMessageSmallPics().split(";"); // 以数组方式获取图片
			if (imgs == null || imgs.length == 0 || imgs[0].equals("")) {
				holder.gridview_image.setVisibility(View.GONE);
			} else {
				holder.gridview_image.setVisibility(View.VISIBLE);
				// The grid gets a fixed-size list backed by the split array, with a fresh adapter
				// on every bind.
				List<String> images = Arrays.asList(imgs);

				GridViewThreadImgAdapter gridViewThreadImgAdapter = new GridViewThreadImgAdapter(
						context, images);

				holder.gridview_image.setAdapter(gridViewThreadImgAdapter);

			}

			break;

		case 4:

			// Only the first two tabs get the click listener and location texts; tv_jiedao and
			// tv_cun are only styled below.
			holder.tv_quanshi.setOnClickListener(areaClick);
			holder.tv_quxian.setOnClickListener(areaClick);
			holder.tv_quanshi.setText(AppContext.district);
			holder.tv_quxian.setText(AppContext.township);

			switch (areaIndex) {
			case 1:
				// Each case gives the selected tab the highlighted background with white text and
				// resets the other three to a white background with blue text, so reused rows lose
				// stale highlights.
				holder.tv_quanshi.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_quxian
						.setBackgroundResource(R.color.white);
				holder.tv_jiedao
						.setBackgroundResource(R.color.white);
				holder.tv_cun
						.setBackgroundResource(R.color.white);
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;

			case 2:
				holder.tv_quxian.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_jiedao
						.setBackgroundResource(R.color.white);
				holder.tv_cun
						.setBackgroundResource(R.color.white);
				holder.tv_quanshi
						.setBackgroundResource(R.color.white);
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;

			case 3:
				holder.tv_jiedao.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_quxian
						.setBackgroundResource(R.color.white);
				holder.tv_cun
						.setBackgroundResource(R.color.white);
				holder.tv_quanshi
						.setBackgroundResource(R.color.white);
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;

			case 4:
				holder.tv_cun.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_quxian
						.setBackgroundResource(R.color.white);
				holder.tv_quanshi
						.setBackgroundResource(R.color.white);
				holder.tv_jiedao
						.setBackgroundResource(R.color.white);
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;

			default:
				break;
			}

			break;
		default:
			break;
		}

		return convertView;
	}

	public interface onAddressSelect {
		void onSelet(int position);
	}

	/**
	 * Stored by setOnAddressSelect; getView does not call it.
	 */
	private onAddressSelect mAddressSelect;

	public void setOnAddressSelect(onAddressSelect mAddressSelect) {
		this.mAddressSelect = mAddressSelect;
	}

	@Override
	public int getItemViewType(int position) {
		// The returned list type must lie in 0 to 4 to match the five view types reported below;
		// it picks both the layout and the binding in getView.
		return listItems.get(position).getListType();
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	/**
	 * Every share callback is empty, so start, success, error and cancel of a share leave the
	 * adapter unchanged.
	 */
	private UMShareListener shareListener = new UMShareListener() {

		/**
		 * 分享开始的回调
		 * 
		 * @param platform
		 *            平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * 分享成功的回调
		 */
		@Override
		public void onResult(SHARE_MEDIA share_media) {

		}

		/**
		 * 分享失败的回调
		 * 
		 * @param share_media
		 * @param throwable
		 *            错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {

		}

		/**
		 * 分享取消的回调
		 * 
		 * @param share_media
		 *            平台名称
		 */
		@Override
		public void onCancel(SHARE_MEDIA share_media) {

		}
	};
}

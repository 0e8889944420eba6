// Stand-in for io.rong.imkit.fragment.ConversationListFragment (RongCloud IM kit): lists the current
// user's kept conversations (partner name from the user-info cache, latest message); a tap opens the
// private chat. Views are built in code: a ListView (android.R.id.list) and an empty text.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Rebuilds its rows from RongIM.getConversationList on resume and each time RongIM notifies the
 * observer registered between onResume and onPause. The URI passed to setUri is stored but not
 * read, so every kept private conversation is listed, whereas RongCloud's fragment filters by the
 * types in the URI. Each row holds the partner id, the cached name (the id when none is known) and
 * the latest text, and a tap opens that chat. An error empties the list.
 */
public class ConversationListFragment extends Fragment {

    private Uri uri;
    private ListView listView;
    private final List<Map<String, String>> rows = new ArrayList<>();
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /** rong://<package>/conversationlist?private=false: which conversation types to list (only private ones exist here). */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setPadding(40, 40, 40, 40);
        root.addView(empty);
        root.addView(listView);
        listView.setEmptyView(empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> row = rows.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), row.get("id"), row.get("name"));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addObserver(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeObserver(refresher);
    }

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                rows.clear();
                for (Conversation c : conversations) {
                    UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
                    Map<String, String> row = new HashMap<>();
                    row.put("id", c.getTargetId());
                    row.put("name", user == null || user.getName() == null ? c.getTargetId() : user.getName());
                    row.put("text", c.getLatestMessage().getText());
                    rows.add(row);
                }
                show();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                rows.clear();
                show();
            }
        });
    }

    private void show() {
        if (listView == null || getActivity() == null) return;
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}

// Stand-in for io.rong.imkit.fragment.ConversationFragment (RongCloud IM kit): the private chat with
// the targetId of the activity's data URI. Shows the kept messages, an input (android.R.id.edit) and
// a send button (android.R.id.button1); a sent message is kept on the device by RongIM. Shown
// messages count as read.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Builds its views in code and shows only text lines. The current user's messages start with 我,
 * and the partner's start with the cached name, or the targetId when no name is known. Unlike
 * RongCloud's fragment, the list is not refreshed when a message arrives, only on creation and
 * after its own send. Showing the list clears the conversation's unread count, and a send shows a
 * toast when RongIM is not connected.
 */
public class ConversationFragment extends Fragment {

    private String targetId;
    private ListView listView;
    private EditText input;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        targetId = data == null ? null : data.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        input.setId(android.R.id.edit);
        input.setHint("输入消息");
        Button send = new Button(getActivity());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        showMessages();
        return root;
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) return;
        if (RongIM.getInstance().sendMessage(targetId, text) == null) {
            Toast.makeText(getActivity(), "聊天服务未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        List<String> lines = new ArrayList<>();
        UserInfo me = RongIM.getInstance().getCurrentUserInfo();
        UserInfo other = targetId == null ? null : RongIM.getInstance().getUserInfo(targetId);
        String otherName = other == null || other.getName() == null ? targetId : other.getName();
        for (Message m : RongIM.getInstance().getMessages(targetId)) {
            boolean mine = me != null && m.getSenderUserId().equals(me.getUserId());
            lines.add((mine ? "我" : otherName) + ": " + m.getText());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
        RongIM.getInstance().clearMessagesUnreadStatus(targetId);
    }
}

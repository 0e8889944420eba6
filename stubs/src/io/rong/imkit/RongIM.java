// Stand-in for io.rong.imkit.RongIM (RongCloud IM kit). There is no chat server: connect() signs the
// current user in locally, and private text messages, conversations and the user-info cache are
// kept on the device (SharedPreferences "rong_im"), with the unread count of each conversation;
// receiveMessage takes a message from the other party. startPrivateChat opens
// rong://<package>/conversation/private?targetId=..&title=.. (the app's ChatActivity).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM instance = new RongIM();

    private SharedPreferences prefs;
    private UserInfo currentUser;
    private boolean connected;
    private final List<Runnable> observers = new ArrayList<>();
    private OnReceiveUnreadCountChangedListener unreadListener;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.prefs = context.getApplicationContext().getSharedPreferences("rong_im", Context.MODE_PRIVATE);
    }

    /** Signs in the user set by setCurrentUserInfo; the token only has to be present. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token) || instance.currentUser == null) {
            instance.connected = false;
            callback.onTokenIncorrect();
        } else if (instance.prefs == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            instance.connected = true;
            callback.onSuccess(instance.currentUser.getUserId());
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUser;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (prefs == null || userInfo == null || userInfo.getUserId() == null) return;
        JSONObject o = new JSONObject();
        try {
            o.put("name", userInfo.getName());
            o.put("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString("user:" + userInfo.getUserId(), o.toString()).apply();
        notifyObservers();
    }

    /** The cached user, or null when none is known. */
    public UserInfo getUserInfo(String userId) {
        String s = prefs == null ? null : prefs.getString("user:" + userId, null);
        if (s == null) return null;
        try {
            JSONObject o = new JSONObject(s);
            String portrait = o.optString("portrait", null);
            return new UserInfo(userId, o.optString("name", null), portrait == null ? null : Uri.parse(portrait));
        } catch (JSONException e) {
            return null;
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The current user's conversations, latest first. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        if (prefs == null || currentUser == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        String prefix = chatKey("");
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                String targetId = e.getKey().substring(prefix.length());
                List<Message> messages = getMessages(targetId);
                if (!messages.isEmpty()) list.add(new Conversation(targetId, messages.get(messages.size() - 1)));
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    /** The kept messages between the current user and targetId, oldest first. */
    public List<Message> getMessages(String targetId) {
        List<Message> list = new ArrayList<>();
        if (prefs == null || currentUser == null) return list;
        try {
            JSONArray a = new JSONArray(prefs.getString(chatKey(targetId), "[]"));
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                list.add(new Message(targetId, o.getString("from"), o.getString("text"), o.getLong("time")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Keeps a text message from the current user to targetId; null when no user is connected. */
    public Message sendMessage(String targetId, String text) {
        if (!connected || currentUser == null || prefs == null) return null;
        return keep(targetId, currentUser.getUserId(), text);
    }

    /**
     * A text message from senderId to the connected user, as the chat service delivers it: kept, and
     * unread until its conversation is shown.
     */
    public void receiveMessage(String senderId, String text) {
        if (!connected || currentUser == null || prefs == null || keep(senderId, senderId, text) == null) return;
        prefs.edit().putInt(unreadKey(senderId), prefs.getInt(unreadKey(senderId), 0) + 1).apply();
        notifyUnread();
    }

    /** Marks the conversation with targetId as read. */
    public void clearMessagesUnreadStatus(String targetId) {
        if (prefs == null || currentUser == null || prefs.getInt(unreadKey(targetId), 0) == 0) return;
        prefs.edit().remove(unreadKey(targetId)).apply();
        notifyUnread();
    }

    /** Told the current user's total of unread messages whenever it changes. */
    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener) {
        unreadListener = listener;
    }

    private void notifyUnread() {
        int total = 0;
        String prefix = unreadKey("");
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(prefix)) total += (Integer) e.getValue();
        }
        if (unreadListener != null) unreadListener.onMessageIncreased(total);
    }

    private String unreadKey(String targetId) {
        return "unread:" + currentUser.getUserId() + ":" + targetId;
    }

    private Message keep(String targetId, String senderId, String text) {
        Message m = new Message(targetId, senderId, text, System.currentTimeMillis());
        try {
            JSONArray a = new JSONArray(prefs.getString(chatKey(targetId), "[]"));
            a.put(new JSONObject().put("from", m.getSenderUserId()).put("text", text).put("time", m.getSentTime()));
            prefs.edit().putString(chatKey(targetId), a.toString()).apply();
        } catch (JSONException e) {
            return null;
        }
        notifyObservers();
        return m;
    }

    private String chatKey(String targetId) {
        return "chat:" + currentUser.getUserId() + ":" + targetId;
    }

    /** Runs when messages or cached users change (the conversation list refreshes itself). */
    public void addObserver(Runnable r) {
        observers.add(r);
    }

    public void removeObserver(Runnable r) {
        observers.remove(r);
    }

    private void notifyObservers() {
        for (Runnable r : new ArrayList<>(observers)) r.run();
    }
}

package com.telvoro.sschat.entity.friend;

/**
 * The answer to creating a friend tag: the new tag.
 */
public class CreateTagBean {
    private FriendTagBean friend_tag;

    public FriendTagBean getFriend_tag() {
        return friend_tag;
    }

    public static class FriendTagBean {
        private String id;
        private String member_id;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }
    }
}

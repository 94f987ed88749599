/*
 * Stand-in for the sign-in service's account (sign-in is not rebuilt): a token and the user's
 * nickname.
 */
package com.viterbibi.module_user.entity;

public class UserInfoEntity {
    private final String token;
    private final UserInfo userInfo;

    public UserInfoEntity(String token, String nickname) {
        this.token = token;
        this.userInfo = new UserInfo(nickname);
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private final String nickname;

        UserInfo(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push notification SDK: there is no push service here, so the set-up
 * chain that the app calls does nothing.
 */
public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * Unlike the OneSignal SDK, whose init starts the push service, this stub does nothing
         * here.
         */
        public void init() {
        }
    }
}

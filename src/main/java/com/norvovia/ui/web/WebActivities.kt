/*
 * Three web pages are started with their arguments as Intent extras. Each helper builds an
 * explicit Intent and starts it from the given Context. The keys are plain strings that the
 * receiving page must read by the same names: "url" for all three, "isNative" and "topicInfo" for
 * the player, and "flag" and "name" for the others.
 */
package com.norvovia.ui.web

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norvovia.bean.AppPlayerTopicInfoBean

/* Plain web pages, reached only by navigation; each start helper puts its arguments into the Intent. */

class H5TopicLiveActivity : FragmentActivity() {
    companion object {
        /**
         * No new-task flag is added, so callers pass an Activity context.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, H5TopicLiveActivity::class.java).putExtra("url", url))
        }

        /** Opens the topic in the native player when isNative is true. */
        fun startNative(context: Context, url: String, isNative: Boolean, topicInfo: AppPlayerTopicInfoBean) {
            // topicInfo goes in as a Serializable extra, which AppPlayerTopicInfoBean allows
            // because it implements Serializable.
            context.startActivity(
                Intent(context, H5TopicLiveActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("isNative", isNative)
                    .putExtra("topicInfo", topicInfo)
            )
        }
    }
}

class PrivacyPolicyActivity : FragmentActivity() {
    companion object {
        fun start(context: Context, url: String, flag: Boolean) {
            context.startActivity(
                Intent(context, PrivacyPolicyActivity::class.java).putExtra("url", url).putExtra("flag", flag)
            )
        }
    }
}

class AgentActivity : FragmentActivity() {
    companion object {
        /**
         * name may be null; putExtra then stores a null String under "name".
         */
        fun start(context: Context, url: String, name: String?, flag: Boolean) {
            context.startActivity(
                Intent(context, AgentActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("name", name)
                    .putExtra("flag", flag)
            )
        }
    }
}

package com.norvovia.ui.login

import androidx.fragment.app.FragmentActivity

/* Plain login pages, reached only by navigation. */

class BindInvitationCodeActivity : FragmentActivity()

class BindWxPhoneActivity : FragmentActivity()

class GuidanceActivity : FragmentActivity()

class LoginActivity : FragmentActivity()

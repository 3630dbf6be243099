// Stand-in for com.google.firebase:firebase-analytics-ktx (not served by the registry): the
// Firebase.analytics extension the project calls.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()

package com.android.app.framework.api.response

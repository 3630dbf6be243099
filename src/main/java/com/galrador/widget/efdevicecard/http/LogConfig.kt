package com.galrador.widget.efdevicecard.http

//로그 출력 라인 길이
const val LOG_LENGTH = 2046;

package com.minovex.vitacolor.net.exception

import java.io.IOException

/** Thrown by the API's cache interceptor when the device is offline, so the request is never sent. */
class NoNetworkException : IOException("No network connection")

package com.pushwoosh.exception

/** Stand-in for the push SDK's failure to read the tags (see com.pushwoosh.Pushwoosh). */
class GetTagsException : Exception()

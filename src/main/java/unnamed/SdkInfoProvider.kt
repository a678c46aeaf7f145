package unnamed

/** The target of the SDK info bridge call. */
class SdkInfoProvider

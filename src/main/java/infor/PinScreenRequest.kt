package infor

/** What the splash hands to the PIN screen activity: its arguments. */
class PinScreenRequest(val args: PinScreenArgs)

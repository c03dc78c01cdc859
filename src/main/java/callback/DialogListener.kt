/*
 * Dialog event callbacks; onReject, onClose and onShow default to doing nothing.
 */
package callback

interface DialogListener {
    fun onConfirm()
    fun onReject(){}

    fun onDismiss()


    fun onClick()
    fun onClose(){}
    fun onShow(){}

}

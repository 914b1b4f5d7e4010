/*
 * Hosts the PIN screen fragment made by the subclass and applies the PinScreenArgs extra on every
 * creation. FLAG_SECURE is set when secureDisplay is on, and back is ignored when requirePin is
 * true.
 */
package infor

import android.os.Bundle
import android.view.WindowManager

abstract class PinActivity : BaseActivity() {

    var params: PinScreenArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            val fragment = createPinScreenFragment()

            params = intent.getSerializableExtra("PIN screen settings") as PinScreenArgs?
            updateSecureFlag()

            // The fragment gets all intent extras as its arguments.
            fragment.arguments = intent.extras
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, fragment, "CUIPINScreenFragment")
            transaction.commit()
        } else {
            params = intent.getSerializableExtra("PIN screen settings") as PinScreenArgs?
            updateSecureFlag()
        }
    }

    abstract fun createPinScreenFragment(): PinScreenFragment

    fun updateSecureFlag() {
        // The flag is only added here, never cleared.
        if (params?.secureDisplay == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onBackPressed() {
        // Back proceeds when params is null or requirePin is false.
        if (params?.requirePin != true) {
            super.onBackPressed()
        }
    }

    companion object

}

package infor

import androidx.lifecycle.Observer

/**
 * Keeps the splash's security check result observed while the scan runs; the screen's
 * BaseSecurityController acts on it.
 */
object ScanResultObserver : Observer<ScanResult> {
    override fun onChanged(value: ScanResult?) {
    }
}

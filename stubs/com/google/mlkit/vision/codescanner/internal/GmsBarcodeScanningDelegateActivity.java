/* Stand-in for ML Kit's code-scanner delegate screen (a device scanner isn't here). */
package com.google.mlkit.vision.codescanner.internal;

public class GmsBarcodeScanningDelegateActivity extends android.app.Activity {
}

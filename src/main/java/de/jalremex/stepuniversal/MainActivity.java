/*
 * Android activity whose whole behavior comes from Capacitor's BridgeActivity; it adds nothing.
 */
package de.jalremex.stepuniversal;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

}

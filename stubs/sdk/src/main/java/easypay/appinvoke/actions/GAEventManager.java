// Stand-in for Paytm's easypay GAEventManager (appinvokesdk is not served): assist analytics, which record nothing here.
package easypay.appinvoke.actions;

public class GAEventManager {
}

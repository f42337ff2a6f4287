/*
 * Shows the result of IpChecker.getIp in a message dialog, or "unknown" when that call throws.
 */
package Network;

import javax.swing.JOptionPane;

class Popup implements Runnable{

	public void run(){
		String ip = "unknown";
		try {
			ip = IpChecker.getIp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		JOptionPane.showMessageDialog(null, "Your ip is:" + ip);
	}
}

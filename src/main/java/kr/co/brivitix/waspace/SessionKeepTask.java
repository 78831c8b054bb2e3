package kr.co.brivitix.waspace;

import java.util.TimerTask;

/**
 * Timer task; each run passes the service to LoginSessionKeepService.keepSession.
 */
final class SessionKeepTask extends TimerTask {

	SessionKeepTask(LoginSessionKeepService sessionKeepService) {
		this.service = sessionKeepService;
	}

	public final void run() {
		LoginSessionKeepService.keepSession(this.service);
	}

	final LoginSessionKeepService service;
}

package com.elvoro.lib.service;

import static org.junit.Assert.*;

import android.app.Service;

import com.elvoro.antispy.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	/** Records the calls JobService makes. */
	public static class Worker extends JobService {
		final StringBuilder calls = new StringBuilder();

		@Override
		public void setActive(boolean isActive) {
			calls.append("active" + isActive + " ");
		}

		@Override
		public void startWork() {
			calls.append("start ");
		}

		@Override
		public void stopWork() {
			calls.append("stop ");
		}
	}

	@Before
	public void setUp() {
		Device.reset();
	}

	@Test
	public void jobServiceStartsRestartsAndStopsItsWork() {
		ServiceController<Worker> controller = Robolectric.buildService(Worker.class);
		Worker worker = controller.create().get();
		// create() starts the work and then marks it active.
		assertEquals("start activetrue ", worker.calls.toString());
		// A start id of 1 returns START_STICKY and leaves the work as created.
		assertEquals(Service.START_STICKY, worker.onStartCommand(null, 0, 1));
		assertEquals("start activetrue ", worker.calls.toString());
		// A start id of 2 stops the work, then starts it again and marks it active.
		controller.startCommand(0, 2);
		assertEquals("start activetrue stop start activetrue ", worker.calls.toString());
		assertNull(worker.onBind(null));
		controller.destroy();
		// destroy() only stops the work and never calls setActive(false).
		assertEquals("start activetrue stop start activetrue stop ", worker.calls.toString());
	}
}

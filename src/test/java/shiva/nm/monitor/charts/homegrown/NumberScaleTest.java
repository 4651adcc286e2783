package shiva.nm.monitor.charts.homegrown;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberScaleTest {

	/** The monitor charts' axis: the step grows by tens, then halves, and the ends snap to it. */
	@Test
	public void scaleSnapsRangeToSteps() {
		NumberScale scale = new NumberScale(0, 210);
		assertEquals(0.0, scale.getBase(), 0);
		assertEquals(225.0, scale.getEnd(), 0);
		scale = new NumberScale(3, 7);
		assertEquals(3.0, scale.getBase(), 0);
		assertEquals(7.0, scale.getEnd(), 0);
	}

	@Test
	public void labelsDivideByThousandsForLargeSteps() {
		NumberScale scale = new NumberScale(0, 50000);
		scale.setMultiplying(true);
		assertEquals(1000, scale.getMultiplier());
		scale = new NumberScale(0, 50);
		scale.setMultiplying(true);
		assertEquals(1, scale.getMultiplier());
	}
}

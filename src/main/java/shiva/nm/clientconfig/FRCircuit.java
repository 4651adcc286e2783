package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * A frame relay circuit (PVC): DLCI on an interface (the Number of an
 * FRInterface) and its rates (bits per second, bits).
 */
public class FRCircuit extends ConfigObject
{
	/** Bc + Be must exceed this */
	static final int MIN_BURST = 1280;
	/** the committed burst covers at least CIR / BC_DIVISOR bits */
	static final int BC_DIVISOR = 10;

	public FRCircuit(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt(null, 1, 65535));
		addParam("Name", new ConString(null, 0, 32));
		addParam("Enabled", new Bool((String)null));
		addParam("DLCI", new ConInt(null, 16, 1007));
		addParam("FRInterface", new ConInt(null, 0, 65535));
		addParam("CIR", new ConInt(null, 0, 2048000, 0));
		addParam("Bc", new ConInt(null, 0, 2048000, 0));
		addParam("Be", new ConInt(null, 0, 2048000, 64000));
	}

	public FRCircuit()
	{
		this(null);
	}

	/**
	 * CIR and Bc both zero or both non zero: IDS_BadCIRBcCombo; a non zero Bc
	 * below CIR/10: IDS_BadBc; Bc + Be not above 1280: IDS_BadBeBcCombo.
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		int cir = ConfigUtil.intValue(this, "CIR");
		int bc = ConfigUtil.intValue(this, "Bc");
		int be = ConfigUtil.intValue(this, "Be");
		if ((cir == 0) != (bc == 0))
			ConfigUtil.add(l, "IDS_BadCIRBcCombo", "BadCIRBcCombo", null);
		int minBc = (cir + BC_DIVISOR - 1) / BC_DIVISOR;
		if (bc != 0 && bc < minBc)
			ConfigUtil.add(l, "IDS_BadBc", "BadBc", new Object[] {String.valueOf(minBc)});
		if ((long)bc + be <= MIN_BURST)
			ConfigUtil.add(l, "IDS_BadBeBcCombo", "BadBeBcCombo", null);
		return ConfigUtil.result(l);
	}
}

package shiva.nm.d56.assistant.dialogs;

/**
 * Holds a card name and a slot number passed to its constructor.
 */
public class LinesTable
{
    String card;
    int slot_no;

    public LinesTable(String card, int slot_no)
    {
	this.card = card;
	this.slot_no = slot_no;
    }

    void getLine(int line_no)
    {
	
    }
}

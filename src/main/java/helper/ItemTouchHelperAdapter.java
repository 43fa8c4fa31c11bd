/*
 * Callbacks an adapter implements to drop a row and to move one between positions.
 */
package helper;

public interface ItemTouchHelperAdapter
{
	void onItemDismiss(int position);
	
	boolean onItemMove(int fromPosition, int toPosition);
}

/*
 * Receives a selected position; ImageDetailAdapter also sends the codes -1 and -2.
 */
package app.listener;

public interface PositionListener {
     void onPositionSelected(int position);
}

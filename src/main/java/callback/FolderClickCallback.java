/*
 * Callback that receives the position of the clicked folder.
 */
package callback;

public interface FolderClickCallback {
    void onFolderClicked(int position);
}

/*
 * Lists one folder on disk. It reads the path from the required "PATH" argument and shows the
 * folder's own name as the header. It then hands the sorted children, as FileItem objects, to a
 * FileListAdapter together with the hosting activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

/**
 * One folder of an extracted archive (FileListAdapter's folder browser): the folder named by the
 * "PATH" argument, its sub-folders first, then its files, each by name. FileExtractActivity and
 * FileListAdapter put it in R.id.fragment and keep the folders shown in FileExtractActivity.pathStack.
 */
public class FileListFragment extends Fragment {
    public FragmentFileExtractFileExploreBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFileExtractFileExploreBinding.inflate(inflater, container, false);
        // requireArguments throws when the fragment was created without arguments, and a null path
        // also fails in the File constructor.
        File folder = new File(requireArguments().getString("PATH"));
        binding.header.folderName.setText(folder.getName());
        ArrayList<FileItem> files = new ArrayList<>();
        // listFiles returns null for a path that is not a readable folder, which leaves the list
        // empty.
        File[] children = folder.listFiles();
        if (children != null) {
            // Folders come before files. Within each group names compare ignoring case, so "A.txt"
            // comes before "b.pdf".
            java.util.Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                files.add(new FileItem(child));
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new FileListAdapter(files, requireActivity()));
        return binding.getRoot();
    }
}

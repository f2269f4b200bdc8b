/*
 * Shows each FileItem as a row with a shortened name, either a directory label or a formatted
 * size, and an icon chosen by extension. Clicks are routed by the lowercased extension. A
 * directory pushes its path onto FileExtractActivity's shared pathStack and swaps a
 * FileListFragment into R.id.fragment. Images open SingleImageViewActivity over every image in the
 * list, and Office, PDF and text types open in-app readers with name and path extras. Media,
 * archives and other files go to outside apps through FileProvider content URIs with grant flags,
 * and a toast is shown when no app can take them.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.document.viewer.FileExtractActivity;
import com.sysafen.document.viewer.OfficeReadActivity;
import com.sysafen.document.viewer.PDFReadActivity;
import com.sysafen.document.viewer.R;
import com.sysafen.document.viewer.SingleImageViewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Binds a list of FileItem rows and opens each one on click. An empty extension means a directory,
 * which opens in a new FileListFragment. Other extensions go to an in-app viewer or to an
 * external app.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    /**
     * The list passed to the constructor; bind and click both read it by position.
     */
    public ArrayList<FileItem> files;
    /**
     * The same object as context, cast once so the click handlers can start activities and reach
     * the support fragment manager.
     */
    public Activity activity;
    public Context context;


    /**
     * The context must be an Activity because it is cast at once; any other Context throws
     * ClassCastException here.
     */
    public FileListAdapter(ArrayList<FileItem> files, Context context) {
        this.files = files;
        this.activity = (Activity) context;
        this.context = context;
    }

    /**
     * Matches on the lowercased extension, so "PNG" and "png" get the same icon. An empty
     * extension gets the folder icon, and any extension not listed gets the default drawable.
     */
    public void setFileIcon(ImageView imageView, String extension) {
        switch (extension.toLowerCase()) {
            default:
                imageView.setImageResource(R.drawable.ic_defauklt);
                break;
            case "pdf":
                imageView.setImageResource(R.drawable.ic_pdf);
                break;
            case "doc":
            case "docx":
            case "dot":
            case "dotx":
            case "dotm":
                imageView.setImageResource(R.drawable.ic_word);
                break;
            case "ppt":
            case "pptx":
            case "pot":
            case "potx":
            case "pptm":
            case "potm":
                imageView.setImageResource(R.drawable.ic_ppt);
                break;
            case "xls":
            case "xlt":
            case "xlsx":
            case "xltx":
            case "xlsm":
            case "xltm":
                imageView.setImageResource(R.drawable.ic_excel);
                break;
            case "txt":
                imageView.setImageResource(R.drawable.ic_txt);
                break;
            case "rar":
            case "zip":
                imageView.setImageResource(R.drawable.ic_compress);
                break;
            case "arm":
            case "mp3":
            case "amr":
            case "aac":
            case "wav":
            case "pcm":
            case "ogc":
            case "wma":
            case "aiff":
            case "flac":
            case "alac":
            case "m4a":
                imageView.setImageResource(R.mipmap.icon_musicfile);
                break;
            case "3gp":
            case "ts":
            case "webm":
            case "mkv":
            case "mp4":
                imageView.setImageResource(R.mipmap.icon_videofile);
                break;
            case "apk":
                imageView.setImageResource(R.mipmap.icon_apkfile);
                break;
            case "jpg":
            case "gif":
            case "img":
            case "png":
            case "bmp":
            case "jpeg":
            case "jpe":
            case "tga":
            case "cal":
            case "pcx":
            case "pcd":
            case "fax":
            case "ani":
            case "mac":
            case "wmf":
            case "pct":
            case "pbm":
            case "pgm":
            case "ppm":
            case "psd":
            case "ras":
            case "tiff":
            case "jbg":
                imageView.setImageResource(R.mipmap.icon_imagefile);
                break;
            case "":
                imageView.setImageResource(R.drawable.icon_folder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list directly, so a caller that changes files must
        // notify the adapter.
        return files.size();
    }

    /**
     * Keeps the first and last 10 characters joined by five dots, so a 30-character name becomes
     * 25 characters. A name under 10 characters makes substring throw, and then the name is
     * returned whole; bind only calls this for names longer than 25.
     */
    public String abbreviateName(String name) {
        try {
            return name.substring(0, 10) + "....." + name.substring(name.length() - 10);
        } catch (Exception ignored) {
        }
        return name;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, final int position) {
        final FileItem item = files.get(position);
        // Only names longer than 25 characters are shortened; shorter ones are shown as they are.
        if (item.getName().length() > 25)
            holder.getBinding().fileName.setText(abbreviateName(item.getName()));
        else holder.getBinding().fileName.setText(item.getName());
        // An empty extension means a directory, which shows a label instead of a size.
        if (item.getExtension().equals(""))
            holder.getBinding().fileInfo.setText(context.getString(R.string.directory));
        else
            holder.getBinding().fileInfo.setText(context.getString(R.string.size) + " " + DocumentUtils.formatFileSize(item.getSize()));
        // When clicked, the listener reads files at the position it was bound with, not the item
        // captured during bind.
        holder.getBinding().itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileItem file = files.get(position);
                // Lowercased once, so a file named REPORT.PDF takes the same branch as report.pdf.
                String type = file.getExtension().toLowerCase();
                // An empty extension means a directory, which opens inside this activity instead
                // of starting another one.
                if (type.equals("")) {
                    // The activity must be a FileExtractActivity here, or the cast throws.
                    androidx.fragment.app.FragmentTransaction transaction = ((FileExtractActivity) activity).getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new FileListFragment();
                    Bundle bundle = new Bundle();
                    // The new directory path goes onto the activity's shared pathStack and also
                    // into the PATH argument of the new fragment.
                    FileExtractActivity.pathStack.add(file.getPath());
                    bundle.putString("PATH", file.getPath());
                    fragment.setArguments(bundle);
                    // replace swaps out whatever fragment is in R.id.fragment; no back-stack entry
                    // is added to the fragment manager.
                    transaction.replace(R.id.fragment, fragment);
                    transaction.commit();
                } else if (type.equals("jpg") || type.equals("png") || type.equals("bmp") || type.equals("gif") ||
                        type.equals("img") || type.equals("jpe") || type.equals("jpeg")) {
                    // Collects only the images in the list, so the viewer can page through all of
                    // them.
                    ArrayList<FileItem> imageFiles = new ArrayList<>();
                    String filePath = files.get(position).getPath();
                    int pos = -1;
                    for (int i = 0; i < files.size(); i++) {
                        FileItem item = files.get(i);
                        if (item.getPath().equals(filePath)) {
                            // Read before the add below, so pos is the index the clicked file
                            // takes in imageFiles. Example: for [a.txt, b.png, c.jpg], clicking
                            // c.jpg skips a.txt and adds b.png at 0; then pos becomes 1 and c.jpg
                            // is added at 1.
                            pos = imageFiles.size();
                        }
                        String itemType = item.getExtension().toLowerCase();
                        if (itemType.equals("jpg") || itemType.equals("png") || itemType.equals("bmp") || itemType.equals("gif") ||
                                itemType.equals("img") || itemType.equals("jpe") || itemType.equals("jpeg")) {
                            imageFiles.add(item);
                        }
                    }
                    Intent intent = new Intent(context, SingleImageViewActivity.class);
                    // The viewer gets the filtered image list and the start index worked out
                    // above; pos stays -1 only if no path matched.
                    intent.putExtra("Array", imageFiles);
                    intent.putExtra("position", pos);
                    context.startActivity(intent);
                } else {
                    Intent intent;
                    // Word files and templates, slides, spreadsheets and txt, java or xml files
                    // all go to OfficeReadActivity, and PDFs go to PDFReadActivity. Each gets the
                    // file's name and path as extras and the action "a". Checks are endsWith on
                    // the lowercased extension and run in this order.
                    if (type.endsWith("doc") || type.endsWith("DOC") || type.endsWith("docx") || type.endsWith("DOCX")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());

                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("dot") || type.endsWith("dotx") || type.endsWith("dotm")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());
                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("pdf") || type.endsWith("PDF")) {
                        intent = new Intent(activity, PDFReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());

                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("ppt") || type.endsWith("PPT")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());

                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("pptx") || type.endsWith("PPTX")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());

                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("pot") || type.endsWith("potx") || type.endsWith("pptm") || type.endsWith("potm")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());
                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("txt") || type.endsWith("TXT") || type.endsWith("JAVA") || type.endsWith("java") || type.endsWith("xml") || type.endsWith("XML")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());
                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("xls") || type.endsWith("XLS") || type.endsWith("xlsx") || type.endsWith("XLSX")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());
                        // The spreadsheet branches also send empty authority and filetype extras.
                        intent.putExtra("authority", "");
                        intent.putExtra("filetype", "");
                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.endsWith("xlt") || type.endsWith("xltx") || type.endsWith("xltm") || type.endsWith("xlsm")) {
                        intent = new Intent(activity, OfficeReadActivity.class);
                        intent.putExtra("filename", file.getName());
                        intent.putExtra("filepath", file.getPath());
                        intent.putExtra("authority", "");
                        intent.putExtra("filetype", "");
                        intent.setAction("a");
                        activity.startActivity(intent);
                    } else if (type.equals("3GP") || type.equals("3gp") || type.equals("MP4") || type.equals("mp4") ||
                            type.equals("ts") || type.equals("TS") || type.equals("webm") || type.equals("WEBM") ||
                            type.equals("mkv") || type.equals("MKV")) {
                        // video
                        try {
                            // Like the other external opens, the player gets a FileProvider URI.
                            Intent it2 = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(file.getPath()));
                            // The authority is the package name plus ".provider", which has to
                            // match a FileProvider the app declares. The read and write grant
                            // flags let the receiving player open the content URI.
                            it2.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(file.getPath())), "video/*");
                            it2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            it2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(it2);
                        } catch (ActivityNotFoundException ex) {
                            // If no app can play video, a short toast is shown instead of letting
                            // the exception escape.
                            Toast.makeText(activity, "" + context.getString(R.string.file_open_error), Toast.LENGTH_SHORT).show();
                        }
                    } else if (type.equals("PCM") || type.equals("pcm") || type.equals("WAV") || type.equals("wav") ||
                            type.equals("AIFF") || type.equals("aiff") || type.equals("mp3") || type.equals("MP3") ||
                            type.equals("ARM") || type.equals("arm") || type.equals("ARM") || type.equals("arm") ||
                            type.equals(".AMR") || type.equals("amr") || type.equals("AAC") || type.equals("aac") ||
                            type.equals("OGC") || type.equals("ogc") || type.equals("WMA") || type.equals("wma") ||
                            type.equals("FLAC") || type.equals("flac") || type.equals("ALAC") || type.equals("alac") ||
                            type.equals("WMA") || type.equals("wma") || type.equals("M4A") || type.equals("m4a")) {
                        // audio
                        try {
                            Intent i = new Intent();
                            i.setAction(android.content.Intent.ACTION_VIEW);
                            File f2 = new File(file.getPath());
                            i.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", f2), "audio/*");
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "" + context.getString(R.string.file_open_error), Toast.LENGTH_SHORT).show();
                        }
                    } else if (type.equals("apk")) {
                        // APK files are not opened from here; the user only sees a toast.
                        Toast.makeText(activity, "" + context.getString(R.string.can_not_perform_action), Toast.LENGTH_SHORT).show();
                    } else if (type.equals("ZIP") || type.equals("zip") || type.equals("RAR") || type.equals("rar")) {
                        try {
                            File f = new File(file.getPath());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", f);
                            intent2.setDataAndType(uri, "application/zip");
                            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            // If no app handles zip, a Play Store search is tried next. If no
                            // store app exists either, a long toast is shown.
                            Uri uri = Uri.parse("market://search?q=application/zip");
                            Intent intentGo = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                activity.startActivity(intentGo);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(activity, "" + context.getString(R.string.no_google_play),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        try {
                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_VIEW);
                            File f2 = new File(file.getPath());
                            i.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", f2), "*/*");
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "" + context.getString(R.string.file_open_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // The icon uses the extension as given, since setFileIcon lowercases it itself.
        setFileIcon(holder.getBinding().icon, item.getExtension());
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        ItemFileExtractorBinding binding = ItemFileExtractorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileViewHolder(binding);
    }

    /**
     * Keeps the row's view binding so bind can reach fileName, fileInfo, icon and itemContainer
     * without looking views up again.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ItemFileExtractorBinding binding;

        public FileViewHolder(ItemFileExtractorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemFileExtractorBinding getBinding() {
            return binding;
        }
    }
}

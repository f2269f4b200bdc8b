/*
 * Static helpers and shared state for a document viewer. A process-wide documents list is extended
 * without duplicates by addDocument and tallied by extension in getDocumentCounts. Extension tests
 * feed the counts, icon choice and type labels. Other helpers format paths, dates, sizes and dp
 * values, build language lists, and show three dialogs: one to share or open a saved file, one to
 * request folder access, one to show a message. Every field is a mutable static shared by all
 * callers, with no locking.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sysafen.document.viewer.PDFReadActivity;
import com.sysafen.document.viewer.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DocumentUtils {
	public static String startMode = "";
	public static String rootPath = "";
	public static String pickedPath = "";
	public static int lastShownPage = 0;
	public static String pdfPassword = "";
	public static boolean hasPermission = false;
	public static boolean isDarkMode = false;
	public static String folderName = "/Document Viewer";
	public static long lastModified = 0;
	/**
	 * Shared list that addDocument appends to and getDocumentCounts scans; it is never cleared in
	 * this class.
	 */
	public static ArrayList<FileItem> documents = new ArrayList();
	/**
	 * Soft references let the system reclaim bitmaps under memory pressure, so a cached entry can
	 * yield null from get().
	 */
	public static Map<String, SoftReference<Bitmap>> thumbnailCache = new HashMap();
	public static Map<String, Boolean> checkedFiles = new HashMap();
	public static int mapIconRes = R.drawable.ic_map;
	public static int itemIndex = 0;
	public static boolean flagged = false;
	public static boolean isLoading = false;
	public static boolean isSamsungStore = false;
	public static boolean isAmazonStore = false;
	public static int adCounter = 0;
	public static int currentPage = 0;
	public static String password = "";
	public static int selectedTab = 0;
	public static String currentMode = FileTypes.MODE_ENABLED;

	/**
	 * Adds the file at path (a new file the app made) to documents, once, so the lists that read
	 * documents show it.
	 */
	public static void addDocument(final Context context, final String path) {
		// Checks for duplicates with a linear, case-sensitive comparison of path strings over
		// every item already in documents.
		File file = new File(path);
		for (FileItem item : documents) {
			if (item.getPath().equals(file.getPath())) {
				// The path is already listed, so the list is left unchanged.
				return;
			}
		}
		documents.add(new FileItem(file));
	}

	/**
	 * Counts each file in documents into at most one bucket, picked by its lower-cased extension.
	 * For "a.PDF", "b.docx" and "c.png", the result is pdf 1, word 1 and total 2. The png matches
	 * no branch, so it is not counted anywhere.
	 */
	public static Map<String, Integer> getDocumentCounts(Context context) {
		int wordCount = 0;
		int pdfCount = 0;
		int slideCount = 0;
		int sheetCount = 0;
		int textCount = 0;
		int zipCount = 0;
		int rarCount = 0;
		int odtCount = 0;
		int rtfCount = 0;
		int xpsCount = 0;
		int csvCount = 0;
		int odsCount = 0;
		int xlrCount = 0;
		int ppsxCount = 0;
		int ppsCount = 0;
		int odpCount = 0;
		int htmlCount = 0;
		int totalCount = 0;
		for (int h = 0; h < documents.size(); h++) {
			FileItem file = documents.get(h);
			String fileName;

			fileName = FileNameUtil.getFileName(file.getPath());

			String ext = FileNameUtil.getExtension(fileName).toLowerCase();
			// Branch order matters: the group tests run first, and csv is not in isSpreadsheet, so
			// csv files land in csvCount.
			if (isPdf(ext)) {
				pdfCount = pdfCount + 1;
			} else if (isWord(ext)) {
				wordCount = wordCount + 1;
			} else if (isSpreadsheet(ext)) {
				sheetCount = sheetCount + 1;
			} else if (isPresentation(ext)) {
				slideCount = slideCount + 1;
			} else if (ext.equals("txt")) {
				textCount = textCount + 1;
			} else if (ext.equals("zip")) {
				zipCount = zipCount + 1;
			} else if (ext.equals("rar")) {
				rarCount = rarCount + 1;
			} else if (ext.equals("odt")) {
				odtCount = odtCount + 1;
			} else if (ext.equals("rtf")) {
				rtfCount = rtfCount + 1;
			} else if (ext.equals("xps")) {
				xpsCount = xpsCount + 1;
			} else if (ext.equals("csv")) {
				csvCount = csvCount + 1;
			} else if (ext.equals("ods")) {
				odsCount = odsCount + 1;
			} else if (ext.equals("xlr")) {
				xlrCount = xlrCount + 1;
			} else if (ext.equals("ppsx")) {
				ppsxCount = ppsxCount + 1;
			} else if (ext.equals("pps")) {
				ppsCount = ppsCount + 1;
			} else if (ext.equals("odp")) {
				odpCount = odpCount + 1;
			} else if (ext.equals("html")) {
				htmlCount = htmlCount + 1;
			}
		}
		Map<String, Integer> map = new HashMap<>();
		FavoriteManager favoriteManager = new FavoriteManager(context);
		ArrayList<String> folders = new ArrayList();
		// The total sums only the matched buckets, so it can be lower than documents.size().
		totalCount = wordCount + pdfCount + slideCount + sheetCount + textCount + zipCount + rarCount + odtCount + rtfCount + xpsCount + csvCount + odsCount + xlrCount + ppsxCount + ppsCount + odpCount + htmlCount;
		map.put("wordcount", wordCount);
		map.put("pdfcount", pdfCount);
		map.put("slidecount", slideCount);
		map.put("sheetcount", sheetCount);
		map.put("textcount", textCount);
		map.put("zipcount", zipCount);
		map.put("rarcount", rarCount);
		map.put("odtcouunt", odtCount);
		map.put("rtfcount", rtfCount);
		map.put("xpscount", xpsCount);
		map.put("csvcount", csvCount);
		map.put("odscount", odsCount);
		map.put("xlrcount", xlrCount);
		map.put("ppsxcount", ppsxCount);
		map.put("ppscount", ppsCount);
		map.put("odpcount", odpCount);
		map.put("htmlcount", htmlCount);
		map.put("totalcount", totalCount);
		// Recent and bookmark counts come from FavoriteManager, not from documents.
		map.put("recentcounter", favoriteManager.getRecentCount());
		map.put("bookmarkcounter", favoriteManager.getBookmarkCount());
		map.put("foldercount", folders.size() + 1);
		return map;
	}

	/**
	 * Like the other is-predicates, it takes a bare extension without the dot, ignores case and
	 * throws on null.
	 */
	public static Boolean isWord(String str) {
		return str.toLowerCase().equals("doc") || str.toLowerCase().equals("docx") || str.toLowerCase().equals("dot") || str.toLowerCase().equals("dotx") || str.toLowerCase().equals("dotm");
	}

	public static Boolean isCsv(String str) {
		return str.toLowerCase().equals("csv");
	}

	public static Boolean isRtf(String str) {
		return str.toLowerCase().equals("rtf");
	}

	public static Boolean isArchive(String str) {
		return str.toLowerCase().equals("rar") || str.toLowerCase().equals("zip");
	}

	public static Boolean isPresentation(String str) {
		return str.toLowerCase().equals("ppt") || str.toLowerCase().equals("pptx") || str.toLowerCase().equals("pot") || str.toLowerCase().equals("pptm") || str.toLowerCase().equals("potx") || str.toLowerCase().equals("potm");
	}

	public static Boolean isSpreadsheet(String str) {
		return str.toLowerCase().equals("xls") || str.toLowerCase().equals("xlsx") || str.toLowerCase().equals("xlt") || str.toLowerCase().equals("xltx") || str.toLowerCase().equals("xltm") || str.toLowerCase().equals("xlsm");
	}

	public static Boolean isHtml(String str) {
		return str.toLowerCase().equals("html");
	}

	public static Boolean isText(String str) {
		return str.toLowerCase().equals("txt");
	}

	public static String getExtension(String str) {
		try {
			// With no dot, lastIndexOf gives -1, so the whole string comes back: "a.b.pdf" gives
			// "pdf", "readme" gives "readme". "NF" is returned only when an exception is thrown,
			// such as for a null string.
			return str.substring(str.lastIndexOf(".") + 1, str.length());
		} catch (Exception e) {

			return "NF";
		}
	}

	public static String getFileExtension(String str) {
		return getExtension(str);
	}

	public static String getFileName(String path) {
		return FileNameUtil.getFileName(path);
	}

	/**
	 * Deletes everything inside the folder at path, keeping the folder itself.
	 */
	public static void cleanFolder(Context context, String path) {
		// listFiles returns null when path is not a readable directory, and then nothing is
		// deleted.
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders are emptied first because File.delete removes a directory only when
				// it is empty.
				cleanFolder(context, file.getPath());
			}
			file.delete();
		}
	}

	public static Boolean isPdf(String str) {
		return str.toLowerCase().equals("pdf");
	}

	/**
	 * Returns HTML with the first case-insensitive occurrence of text in bold blue. For match
	 * "Report.pdf" and text "port", i is 2 and length is 6, so "Re" and ".pdf" stay plain and
	 * "port" is highlighted. A null match returns null.
	 */
	public static String highlightMatch(String match, String text) {
		String lowerCase3;
		try {
			lowerCase3 = match.toLowerCase();
		} catch (Exception e) {
			return match;
		}
		try {
			String lowerCase4 = lowerCase3.toLowerCase();
			// Both are lower-cased, so the match ignores case.
			int i = lowerCase4.indexOf(text.toLowerCase());
			// When text is absent, i is -1 and substring throws, which sends control to the catch
			// below.
			int length = text.length() + i;
			return ("<font color=#020200>" + match.substring(0, i)) + "</font><b><font color=#0288D1>" + match.substring(i, length) + "</font></b><font color=#020200>" + match.substring(length, lowerCase4.length()) + "</font> ";
		} catch (Exception e) {
			// No match: the lower-cased text is returned
			return lowerCase3;
		}
	}

	public static Language createLanguage(int id, String name, String code) {
		Language language = new Language();
		language.setId(id);
		language.setName(name);
		language.setCode(code);
		return language;
	}

	/**
	 * Ids are numbered only within this list: Russian is 8 here but 3 in getSupportedLanguages, so
	 * compare entries across the two lists by code.
	 */
	public static ArrayList<Language> getLanguages(Context context) {
		ArrayList<Language> languages = new ArrayList<>();
		languages.add(createLanguage(1, "English", "en"));
		languages.add(createLanguage(2, "German - Deutsch", "de"));

		languages.add(createLanguage(3, "Hindi - हिन्दी", "hi"));
		languages.add(createLanguage(4, "Indonesian - bahasa Indonesia", "in"));

		languages.add(createLanguage(5, "Korean - 한국인", "ko"));
		languages.add(createLanguage(6, "Portuguese - Português", "pt"));
		languages.add(createLanguage(7, "Spanish - Española", "es"));
		languages.add(createLanguage(8, "Russian - Русский", "ru"));
		languages.add(createLanguage(9, "French - Français", "fr"));
		return languages;
	}

	public static ArrayList<Language> getSupportedLanguages(Context context) {
		ArrayList<Language> languages = new ArrayList();
		languages.add(createLanguage(1, "English", "en"));
		languages.add(createLanguage(3, "Russian - Русский", "ru"));
		languages.add(createLanguage(4, "Spanish - Española", "es"));

		languages.add(createLanguage(6, "Hindi - हिन्दी", "hi"));
		languages.add(createLanguage(7, "Indonesian - bahasa Indonesia", "in"));
		languages.add(createLanguage(11, "French - Français", "fr"));
		return languages;
	}

	public static int dpToPx(Context context, int i) {
		// Scales by screen density and truncates: 10 dp at density 2.0 gives 20 px, and 3 dp at
		// 1.5 gives 4 px.
		return (int) (((float) i) * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Shows a dialog naming where outPutPath was saved, with a Share button and an Open button.
	 */
	public static void showSavedDialog(final String outPutPath, final Context context) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		final DialogSuccessfullyZipBinding binding = DialogSuccessfullyZipBinding.inflate(LayoutInflater.from(context), null, false);
		builder.setView(binding.getRoot());
		TextView btnToShare = binding.btnShare;
		final TextView btnFileOpen = binding.btnOpen;
		final TextView tvPdfPath = binding.tvPdfPath;
		binding.tvMessage.setText(context.getString(R.string.pdf_success_message));
		final File file = new File(outPutPath);
		outPutPath.substring(outPutPath.lastIndexOf("/") + 1);
		// The parent folder must exist as a path component, because getParent() returns null for a
		// bare file name. The primary storage prefix is swapped for the localized label.
		tvPdfPath.setText(context.getString(R.string.file_Saved_location) + " " + file.getParent().replace("/storage/emulated/0/", context.getString(R.string.internal_storage)) + "/" + file.getName());
		btnToShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND_MULTIPLE);
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				intent.setType("*/*");
				ArrayList<Uri> refinedPathList = new ArrayList<>();
				File outFile = new File(outPutPath);
				// The authority is the package name plus ".provider", which must match a
				// FileProvider declared in the app manifest or getUriForFile throws.
				refinedPathList.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", outFile));
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, refinedPathList);
				context.startActivity(intent);
			}
		});

		btnFileOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the file in PDFReadActivity, passing its name and full path as the
				// "filename" and "filepath" extras.
				Intent intent = new Intent(context, PDFReadActivity.class);
				intent.putExtra("filename", file.getName());
				intent.putExtra("filepath", file.getPath());
				intent.setAction("a");
				context.startActivity(intent);
			}
		});
		Dialog alertDialog = builder.create();
		// Only the inflated layout's own background shows.
		// getWindow is called after create().
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * The context must be an Activity because of the cast in the click handler. The folder-tree
	 * result returns to that activity's onActivityResult with request code 42.
	 */
	public static void showOpenTreeDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final DialogWriteAccessBinding binding = DialogWriteAccessBinding.inflate(LayoutInflater.from(context), null, false);
		builder.setView(binding.getRoot());
		final RelativeLayout btnAction = binding.btnAction;
		final RelativeLayout btnCancel = binding.btnCancel;
		final AlertDialog alertDialog = builder.create();
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
				((Activity) context).startActivityForResult(intent, 42);
				alertDialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.show();
	}

	public static void showMessageDialog(Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final DialogWarningMsgBinding binding = DialogWarningMsgBinding.inflate(LayoutInflater.from(activity), null, false);
		builder.setView(binding.getRoot());
		TextView txtDialogTitle = binding.txtDialogTitle;
		// Prepending "" turns a null message into the text "null" instead of throwing.
		txtDialogTitle.setText("" + message);
		RelativeLayout btnAction = binding.btnAction;
		final AlertDialog alertDialog = builder.create();
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.show();
	}

	public static void setFileIcon(ImageView iv, String ext) {
		// Archives keep the compress icon
		int resId = R.drawable.ic_compress;
		// Matching ignores case, so "XLSX" gets the Excel icon.
		switch (ext.toLowerCase()) {
			case "csv":
			case "xls":
			case "xlt":
			case "xlsm":
			case "xlsx":
			case "xltm":
			case "xltx":
				resId = R.drawable.ic_excel;
				break;
			case "doc":
			case "dot":
			case "rtf":
			case "docx":
			case "dotm":
			case "dotx":
				resId = R.drawable.ic_word;
				break;
			case "odp":
			case "ods":
			case "odt":
			case "pps":
			case "raw":
			case "xlr":
			case "xps":
			case "html":
			case "ppsx":
				// This group sets a generic icon and returns at once, bypassing resId.
				iv.setImageResource(R.drawable.ic_defauklt);
				return;
			case "pdf":
				resId = R.drawable.ic_pdf;
				break;
			case "pot":
			case "ppt":
			case "potm":
			case "potx":
			case "pptm":
			case "pptx":
				resId = R.drawable.ic_ppt;
				break;
			case "rar":
			case "zip":
				// rar and zip keep the compress icon set as the default above.
				break;
			case "txt":
				resId = R.drawable.ic_txt;
				break;
			// Unknown extensions leave the ImageView's current image unchanged.
			default:
				return;
		}
		iv.setImageResource(resId);
	}

	public static String getCacheDirPath(Context context) {
		// Concatenation turns the directory into its path string, or into "null" when external
		// storage gives no cache directory.
		return context.getExternalCacheDir() + "";
	}

	public static String getCacheFolder(Context context) {
		return context.getExternalCacheDir() + "/" + context.getString(R.string.app_name) + "/";
	}

	/**
	 * Matching is exact and case-sensitive; "all" maps to the all-documents label. Any other type
	 * returns defaultValue without reading resources.
	 */
	public static String getFileTypeLabel(Activity activity, String type, String defaultValue) {
		int resId;
		if (type.equals("doc")) {
			resId = R.string.docs;
		} else if (type.equals("pdf")) {
			resId = R.string.pdf;
		} else if (type.equals("xls")) {
			resId = R.string.sheet;
		} else if (type.equals("ppt")) {
			resId = R.string.slide;
		} else if (type.equals("txt")) {
			resId = R.string.txt;
		} else if (type.equals("zip")) {
			resId = R.string.zip;
		} else if (type.equals("rar")) {
			resId = R.string.rar;
		} else if (type.equals("rtf")) {
			resId = R.string.rtf;
		} else {
			if (!type.equals("all")) {
				return defaultValue;
			}
			resId = R.string.all_documents;
		}
		return activity.getString(resId);
	}

	/**
	 * When nothing has focus, a fresh View stands in, so hideSoftInputFromWindow is still called.
	 */
	public static void hideKeyboardForActivity(Activity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((activity.getCurrentFocus() != null ? activity.getCurrentFocus() : new View(activity)).getWindowToken(), 0);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService may return null, and then nothing is done.
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	/**
	 * Parses text in the default Date.toString layout, such as day name, month name, day, time,
	 * zone and year, and rewrites it as MM/dd/yyyy. On any parse failure or exception the input is
	 * returned unchanged.
	 */
	public static String formatDate(String startDate) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM dd hh:mm:ss zzz yyyy", Locale.ENGLISH);
			new SimpleDateFormat("MM");
			SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM/dd/yyyy");
			try {
				return simpleDateFormat3.format(simpleDateFormat.parse(startDate));
			} catch (ParseException e) {
				e.printStackTrace();
				return startDate;
			}
		} catch (Exception e) {
			return startDate;
		}
	}

	public static String formatFileSize(long j) {
		// Zero and negative sizes both give "0", with no unit.
		if (j <= 0) {
			return "0";
		}
		String[] strArr = {"B", "KB", "MB", "GB", "TB"};
		// The unit index is floor(log base 1024 of j). For 1536 it is 1, so the result is "1.5
		// KB"; for 1023 it is 0, so the result is "1,023 B".
		int log10 = (int) (Math.log10(j) / Math.log10(1024.0d));
		// The pattern groups thousands and keeps at most one decimal place.
		return new DecimalFormat("#,##0.#").format(j / Math.pow(1024.0d, log10)) + " " + strArr[log10];
	}
}

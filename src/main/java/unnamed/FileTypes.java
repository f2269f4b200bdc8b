/*
 * Holds only string constants that other classes compare against or send: intent extra keys,
 * category names, dot-less extensions, MIME types and mode values. Several names share one value,
 * so a category equals its matching extension, and equality checks can mix the two groups.
 * Changing a value changes every comparison, every intent and every stored string that uses it.
 * Any comparison needs the exact text, because String equality is case-sensitive.
 */
package unnamed;

/**
 * Shared constants: intent extras, list categories, file extensions (without the dot), MIME
 * types, the provider whose MIME type decides the extension, and modes. A category that the lists
 * compare with a file extension is that extension.
 */
public class FileTypes {
    // Extras CategoryActivity reads (CategoryAdapter sends the same keys).
    public static final String EXTRA_CATEGORY = "type";
    /**
     * Key of the folder whose files a category screen lists; ROOT_FOLDER in its place stands for
     * all folders.
     */
    public static final String EXTRA_FOLDER_PATH = "folder_path";
    public static final String EXTRA_TITLE = "folder_title";
    // The "type" a search screen is opened with.
    public static final String SEARCH_TYPE = "search";

    // Categories. The extension ones are also the keys DocumentUtils.getFileTypeLabel knows.
    public static final String WORD_CATEGORY = "doc";
    /**
     * PDF_CATEGORY holds "pdf", the same string as PDF_EXT and EXT_PDF, so either can be compared
     * with a file's extension.
     */
    public static final String PDF_CATEGORY = "pdf";
    public static final String EXCEL_CATEGORY = "xls";
    public static final String PPT_CATEGORY = "ppt";
    public static final String TXT_CATEGORY = "txt";
    /**
     * ARCHIVE_CATEGORY and COMPRESS_CATEGORY are two separate categories, "zip" and "rar", each
     * equal to only its own extension.
     */
    public static final String ARCHIVE_CATEGORY = "zip";
    public static final String COMPRESS_CATEGORY = "rar";
    public static final String RTF_CATEGORY = "rtf";
    /**
     * OTHER_CATEGORY holds "html", so as an extension category it equals the extension of HTML
     * files.
     */
    public static final String OTHER_CATEGORY = "html";
    /**
     * These four values are not extensions. Still, FileItem gives a file with no dot its whole
     * name as its extension, so a file named exactly "all" or "recent" would have an extension
     * equal to one of them.
     */
    public static final String ALL_CATEGORY = "all";
    public static final String CATEGORY_RECENT = "recent";
    public static final String CATEGORY_FAVOURITE = "favourite";
    public static final String CATEGORY_FOLDER = "folder";
    // A folder path that stands for every folder.
    public static final String ROOT_FOLDER = "root";

    // DocumentUtils.startMode value of a normal start, where a tap opens a file.
    public static final String BROWSE_MODE = "START";
    // DocumentUtils.currentMode value that allows selection by long press.
    public static final String MODE_ENABLED = "enabled";

    // Extensions, as the lists route a file by its suffix.
    public static final String PDF_EXT = "pdf";
    /**
     * EXCEL_EXT, SHEET_EXT_1 and EXT_XLS all hold "xls", so a check against any one of them
     * matches the same files.
     */
    public static final String EXCEL_EXT = "xls";
    public static final String ZIP_EXT = "zip";
    public static final String RAR_EXT = "rar";
    public static final String TEXT_EXT = "txt";
    public static final String RTF_EXT = "rtf";
    public static final String HTML_EXT = "html";
    /**
     * The numbered names group the suffixes of one kind of document: WORD_EXT_1 to _5, SLIDE_EXT_1
     * to _6 and SHEET_EXT_1 to _6. All are lowercase, so an extension taken from a name written in
     * capitals equals none of them unless it is lowercased first.
     */
    public static final String WORD_EXT_1 = "doc";
    public static final String WORD_EXT_2 = "docx";
    public static final String WORD_EXT_3 = "dot";
    public static final String WORD_EXT_4 = "dotx";
    public static final String WORD_EXT_5 = "dotm";
    public static final String SLIDE_EXT_1 = "ppt";
    public static final String SLIDE_EXT_2 = "pptx";
    public static final String SLIDE_EXT_3 = "pot";
    public static final String SLIDE_EXT_4 = "pptm";
    public static final String SLIDE_EXT_5 = "potx";
    public static final String SLIDE_EXT_6 = "potm";
    public static final String SHEET_EXT_1 = "xls";
    public static final String SHEET_EXT_2 = "xlsx";
    public static final String SHEET_EXT_3 = "xlt";
    public static final String SHEET_EXT_4 = "xltx";
    public static final String SHEET_EXT_5 = "xltm";
    public static final String SHEET_EXT_6 = "xlsm";

    /**
     * A second set of extension names that repeats many values above and adds csv, log, xml, json,
     * ini, pps, ppsx, the OpenDocument suffixes and xps.
     */
    public static final String EXT_DOC = "doc";
    public static final String EXT_DOCX = "docx";
    public static final String EXT_DOT = "dot";
    public static final String EXT_DOTX = "dotx";
    public static final String EXT_XLS = "xls";
    public static final String EXT_XLSX = "xlsx";
    public static final String EXT_XLT = "xlt";
    public static final String EXT_XLTX = "xltx";
    public static final String EXT_CSV = "csv";
    public static final String EXT_PPT = "ppt";
    public static final String EXT_PPTX = "pptx";
    public static final String EXT_POT = "pot";
    public static final String EXT_PPS = "pps";
    public static final String EXT_PPSX = "ppsx";
    public static final String EXT_PDF = "pdf";
    public static final String EXT_TXT = "txt";
    public static final String EXT_LOG = "log";
    public static final String EXT_XML = "xml";
    public static final String EXT_JSON = "json";
    public static final String EXT_INI = "ini";
    public static final String EXT_RTF = "rtf";
    public static final String EXT_ODT = "odt";
    public static final String EXT_ODS = "ods";
    public static final String EXT_ODP = "odp";
    public static final String EXT_ODG = "odg";
    public static final String EXT_OTS = "ots";
    public static final String EXT_OTP = "otp";
    public static final String EXT_OTT = "ott";
    public static final String EXT_ZIP = "zip";
    public static final String EXT_RAR = "rar";
    public static final String EXT_XPS = "xps";

    // MIME types of incoming intents.
    public static final String MIME_PDF = "application/pdf";
    /**
     * PDF has four MIME spellings here, and each is a separate constant to compare against.
     */
    public static final String MIME_X_PDF = "application/x-pdf";
    public static final String MIME_ACROBAT = "application/acrobat";
    public static final String MIME_VND_PDF = "application/vnd.pdf";
    public static final String MIME_MSWORD = "application/msword";
    public static final String MIME_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String MIME_DOTX = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    public static final String MIME_DOCM = "application/vnd.ms-word.document.macroEnabled.12";
    public static final String MIME_DOTM = "application/vnd.ms-word.template.macroEnabled.12";
    public static final String MIME_DOT = "application/vnd.ms-word";
    public static final String MIME_WORD_XML = "application/vnd.ms-word.document.12";
    public static final String MIME_XLS = "application/vnd.ms-excel";
    public static final String MIME_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String MIME_RTF = "application/rtf";
    public static final String MIME_XPS = "application/vnd.ms-xpsdocument";
    public static final String MIME_TEXT_PLAIN = "text/plain";
    public static final String MIME_CSV = "text/csv";
    /**
     * MIME_TEXT is the comma-separated-values type, not plain text; plain text is MIME_TEXT_PLAIN.
     */
    public static final String MIME_TEXT = "text/comma-separated-values";
    public static final String MIME_XML = "text/xml";
    public static final String MIME_JSON = "application/json";
    public static final String MIME_LOG = "text/x-log";
    public static final String MIME_INI = "text/x-ini";
    /**
     * MIME_CONTENT_TEXT and MIME_CONTENT_CSV hold the same strings as MIME_TEXT_PLAIN and
     * MIME_CSV.
     */
    public static final String MIME_CONTENT_TEXT = "text/plain";
    public static final String MIME_CONTENT_CSV = "text/csv";
    public static final String MIME_ODT = "application/vnd.oasis.opendocument.text";
    public static final String MIME_ODS = "application/vnd.oasis.opendocument.spreadsheet";
    public static final String MIME_ODP = "application/vnd.oasis.opendocument.presentation";
    public static final String MIME_ODG = "application/vnd.oasis.opendocument.graphics";
    public static final String MIME_OTS = "application/vnd.oasis.opendocument.spreadsheet-template";
    public static final String MIME_OTP = "application/vnd.oasis.opendocument.presentation-template";
    public static final String MIME_OTT = "application/vnd.oasis.opendocument.text-template";

    // A provider whose file paths carry no usable extension, so its MIME type decides it.
    public static final String PROVIDER_AUTHORITY = "com.google.android.gm";
    /**
     * The PROVIDER_MIME names are built from the MIME constants above, so they always hold the
     * same strings, and changing a MIME constant changes its alias too.
     */
    public static final String PROVIDER_MIME_TEXT = MIME_TEXT_PLAIN;
    public static final String PROVIDER_MIME_CSV = MIME_CSV;
    public static final String PROVIDER_MIME_ODS = MIME_ODS;
    public static final String PROVIDER_MIME_ODP = MIME_ODP;
    public static final String PROVIDER_MIME_OTS = MIME_OTS;
    public static final String PROVIDER_MIME_OTP = MIME_OTP;
    public static final String PROVIDER_MIME_ODG = MIME_ODG;
    public static final String PROVIDER_MIME_OTT = MIME_OTT;
}

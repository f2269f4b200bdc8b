package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTableCell;
import org.apache.poi.xslf.usermodel.XSLFTableRow;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the office rendering engine (see DocumentReader): an opened document. Apache POI
 * reads the file; the document becomes items (pages, sheets or slides), each a list of text
 * lines (a sheet's lines are its rows, cells separated by tabs). Items are drawn plainly: text on
 * white paper, a sheet as a grid of cells.
 */
public abstract class DocumentModel {
    /** Characters per line and lines per page of the engine's plain page layout. */
    static final int LINE_CHARS = 60, PAGE_LINES = 40;

    final List<List<String>> items = new ArrayList<>();
    /** Highlighted search hit: item, line, start, length (item -1: none). */
    int hitItem = -1, hitLine, hitStart, hitLength;

    /** Pages, sheets or slides. */
    public int getCount() {
        return items.size();
    }

    public List<String> getLines(int index) {
        return items.get(index);
    }

    /** The item's text, lines joined by new lines (a sheet's cells by tabs). */
    public String getText(int index) {
        return String.join("\n", items.get(index));
    }

    /** Height / width of an item as drawn. */
    public abstract float getAspect(int index);

    /** Draws item index into a width x height area of the canvas at (0, 0). */
    public abstract void draw(int index, Canvas canvas, int width, int height);

    /** A picture of item index, width pixels wide and at most twice as high, on white. */
    public Bitmap thumbnail(int index, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(width * Math.min(2f, getAspect(index)))), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        draw(index, new Canvas(bitmap), width, bitmap.getHeight());
        return bitmap;
    }

    // ---- loading ----

    /** Reads the file with POI. Throws on a file it can't read. */
    public static DocumentModel load(String path, String encoding) throws Exception {
        File file = new File(path);
        if (!file.isFile()) throw new IOException("No such file: " + path);
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        FileMagic magic;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            magic = FileMagic.valueOf(FileMagic.prepareToCheckMagic(in));
        }
        switch (ext) {
            case "xls": case "xlsx": case "xlt": case "xltx": case "xltm": case "xlsm":
                return loadWorkbook(path);
            case "ppt": case "pptx": case "pot": case "potx": case "pptm": case "potm":
                return loadSlides(path, magic);
            case "txt":
                return PagedDocument.fromParagraphs(splitText(readText(file, encoding)));
            default:
                if (magic == FileMagic.OOXML || magic == FileMagic.OLE2) return loadWord(path, magic);
                if (magic == FileMagic.RTF) return PagedDocument.fromParagraphs(splitText(rtfToText(readText(file, "ISO-8859-1"))));
                if (magic == FileMagic.HTML) return PagedDocument.fromParagraphs(splitText(Html.fromHtml(readText(file, encoding)).toString()));
                if (ext.equals("doc") || ext.equals("docx") || ext.equals("dot") || ext.equals("dotx") || ext.equals("dotm"))
                    throw new IOException("Not a Word document: " + path);
                return PagedDocument.fromParagraphs(splitText(readText(file, encoding)));
        }
    }

    private static DocumentModel loadWord(String path, FileMagic magic) throws Exception {
        List<String> paragraphs = new ArrayList<>();
        if (magic == FileMagic.OOXML) {
            try (XWPFDocument doc = new XWPFDocument(new FileInputStream(path))) {
                for (IBodyElement element : doc.getBodyElements()) {
                    if (element instanceof XWPFParagraph) {
                        XWPFParagraph p = (XWPFParagraph) element;
                        if (p.isPageBreak()) paragraphs.add("\f");
                        StringBuilder text = new StringBuilder();
                        for (XWPFRun run : p.getRuns()) {
                            for (CTBr br : run.getCTR().getBrList()) {
                                if (br.getType() == STBrType.PAGE) {
                                    paragraphs.add(text.toString());
                                    paragraphs.add("\f");
                                    text.setLength(0);
                                }
                            }
                            text.append(run.text());
                        }
                        paragraphs.add(text.toString());
                    } else if (element instanceof XWPFTable) {
                        for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                            List<String> cells = new ArrayList<>();
                            for (XWPFTableCell cell : row.getTableCells()) cells.add(cell.getText());
                            paragraphs.add(String.join(" | ", cells));
                        }
                    }
                }
            }
        } else {
            try (HWPFDocument doc = new HWPFDocument(new FileInputStream(path));
                 WordExtractor extractor = new WordExtractor(doc)) {
                for (String p : extractor.getParagraphText()) {
                    String[] parts = WordExtractor.stripFields(p).replace("\r", "").replace("\n", "").split("\f", -1);
                    for (int i = 0; i < parts.length; i++) {
                        if (i > 0) paragraphs.add("\f");
                        paragraphs.add(parts[i]);
                    }
                }
            }
        }
        return PagedDocument.fromParagraphs(paragraphs);
    }

    private static DocumentModel loadWorkbook(String path) throws Exception {
        SheetDocument model = new SheetDocument(false);
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
                Sheet sheet = workbook.getSheetAt(s);
                List<String> rows = new ArrayList<>();
                for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    List<String> cells = new ArrayList<>();
                    if (row != null) {
                        for (int c = 0; c < row.getLastCellNum(); c++) {
                            Cell cell = row.getCell(c);
                            String value;
                            try {
                                value = cell == null ? "" : formatter.formatCellValue(cell, evaluator);
                            } catch (RuntimeException e) {
                                value = formatter.formatCellValue(cell);
                            }
                            cells.add(value.replace('\t', ' ').replace('\n', ' '));
                        }
                    }
                    rows.add(String.join("\t", cells));
                }
                model.add(sheet.getSheetName(), rows);
            }
        }
        return model;
    }

    private static DocumentModel loadSlides(String path, FileMagic magic) throws Exception {
        SheetDocument model = new SheetDocument(true);
        if (magic == FileMagic.OOXML) {
            try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(path))) {
                model.slideAspect = (float) show.getCTPresentation().getSldSz().getCy() / show.getCTPresentation().getSldSz().getCx();
                int n = 1;
                for (XSLFSlide slide : show.getSlides()) {
                    List<String> lines = new ArrayList<>();
                    for (XSLFShape shape : slide.getShapes()) {
                        if (shape instanceof XSLFTextShape) {
                            addLines(lines, ((XSLFTextShape) shape).getText());
                        } else if (shape instanceof XSLFTable) {
                            for (XSLFTableRow row : ((XSLFTable) shape).getRows()) {
                                List<String> cells = new ArrayList<>();
                                for (XSLFTableCell cell : row.getCells()) cells.add(cell.getText());
                                lines.add(String.join(" | ", cells));
                            }
                        }
                    }
                    model.add("Slide " + n++, lines);
                }
            }
        } else {
            try (HSLFSlideShow show = new HSLFSlideShow(new FileInputStream(path))) {
                int n = 1;
                for (HSLFSlide slide : show.getSlides()) {
                    List<String> lines = new ArrayList<>();
                    for (List<HSLFTextParagraph> paragraphs : slide.getTextParagraphs()) {
                        addLines(lines, HSLFTextParagraph.getText(paragraphs));
                    }
                    model.add("Slide " + n++, lines);
                }
            }
        }
        return model;
    }

    private static void addLines(List<String> lines, String text) {
        if (text == null) return;
        for (String line : text.replace("\r", "\n").replace('\u000b', '\n').split("\n")) {
            if (line.trim().length() > 0) lines.add(line.trim());
        }
    }

    /** Text with a byte-order mark or valid UTF-8 is read as such, anything else in the host's encoding. */
    static String readText(File file, String encoding) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xef && (bytes[1] & 0xff) == 0xbb && (bytes[2] & 0xff) == 0xbf)
            return new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
        if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xfe)
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
        if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff)
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            Charset charset;
            try {
                charset = Charset.forName(encoding == null ? "ISO-8859-1" : encoding);
            } catch (RuntimeException unknown) {
                charset = StandardCharsets.ISO_8859_1;
            }
            return new String(bytes, charset);
        }
    }

    static List<String> splitText(String text) {
        List<String> paragraphs = new ArrayList<>();
        for (String part : text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
            String[] pages = part.split("\f", -1);
            for (int i = 0; i < pages.length; i++) {
                if (i > 0) paragraphs.add("\f");
                paragraphs.add(pages[i]);
            }
        }
        return paragraphs;
    }

    /** Plain text of an RTF file: control words and groups such as font tables are dropped. */
    static String rtfToText(String rtf) {
        StringBuilder out = new StringBuilder();
        int depth = 0, skipDepth = -1;
        for (int i = 0; i < rtf.length(); i++) {
            char c = rtf.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                if (depth == skipDepth) skipDepth = -1;
                depth--;
            } else if (c == '\\') {
                int j = i + 1;
                if (j < rtf.length() && !Character.isLetter(rtf.charAt(j))) {
                    char sym = rtf.charAt(j);
                    if (sym == '\'' && j + 2 < rtf.length()) {
                        if (skipDepth < 0) out.append((char) Integer.parseInt(rtf.substring(j + 1, j + 3), 16));
                        i = j + 2;
                    } else {
                        if (skipDepth < 0 && (sym == '\\' || sym == '{' || sym == '}')) out.append(sym);
                        if (sym == '*' && skipDepth < 0) skipDepth = depth;
                        i = j;
                    }
                    continue;
                }
                while (j < rtf.length() && Character.isLetter(rtf.charAt(j))) j++;
                String word = rtf.substring(i + 1, j);
                while (j < rtf.length() && (Character.isDigit(rtf.charAt(j)) || rtf.charAt(j) == '-')) j++;
                if (j < rtf.length() && rtf.charAt(j) == ' ') j++;
                i = j - 1;
                if (skipDepth < 0) {
                    if (word.equals("fonttbl") || word.equals("colortbl") || word.equals("stylesheet") || word.equals("info") || word.equals("pict"))
                        skipDepth = depth;
                    else if (word.equals("par") || word.equals("line")) out.append('\n');
                    else if (word.equals("page")) out.append('\f');
                    else if (word.equals("tab")) out.append('\t');
                }
            } else if (skipDepth < 0 && c != '\r' && c != '\n') {
                out.append(c);
            }
        }
        return out.toString();
    }

    // ---- drawing helpers ----

    static Paint paint(int color, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        return paint;
    }

    static void drawPaper(Canvas canvas, int width, int height) {
        canvas.drawRect(0, 0, width, height, paint(Color.WHITE, 1));
        Paint border = paint(Color.LTGRAY, 1);
        border.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, width - 1, height - 1, border);
    }

    /** Draws a yellow mark behind the current search hit when it is on this line. */
    void drawHit(Canvas canvas, Paint text, int index, int line, String content, float x, float baseline) {
        if (hitItem != index || hitLine != line || hitStart + hitLength > content.length()) return;
        float left = x + text.measureText(content, 0, hitStart);
        float right = left + text.measureText(content, hitStart, hitStart + hitLength);
        canvas.drawRect(left, baseline - text.getTextSize(), right, baseline + text.getTextSize() * 0.25f, paint(0x99FFEB3B, 1));
    }
}

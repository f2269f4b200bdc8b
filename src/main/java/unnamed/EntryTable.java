package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the Segments read from every resource's records, and can rebuild them into gap-free,
 * non-overlapping ranges with mergeRecords.
 */
public class EntryTable{

    public ArrayList<Segment> entries = new ArrayList<Segment>();

    public EntryTable(byte[] mapData, byte[] data, int view, int length, DataSource source){
        // Parse the header table from the data
        HeaderTable table = new HeaderTable(data, view, length, 4);
        // Iterate through the resource descriptors
        int count = table.count();
        for(int n = 0;n < count;n++){
            // Get the position
            int pos = SectorMath.toOffset(table.get(n).getSector()) * 0x200;
            RecordReader duReader = new RecordReader(mapData, pos, source);
            // Get Data Unit count
            int duCount = duReader.count();
            // Read the Data Unit entries
            for(int i = 0;i < duCount;i++){
                Segment u = duReader.read(i);
                // Null reads are dropped, so entries never holds a null from the reader.
                if(u != null)
                    entries.add(u);
            }
        }
    }
    /**
     * Search over a list sorted by start(). It returns a match's index, or -(insertion point + 1).
     * For starts [0, 10, 20] and value 15 it returns -3.
     */
    public static int binarySearchByStart(List<Segment> l, int value) {
        int lower = 0;
        int upper = l.size() - 1;
        
        while (lower <= upper) {
            // The unsigned shift keeps mid correct even if lower + upper overflows int.
            int mid = (lower + upper) >>> 1;
            int midVal = l.get(mid).start();
            if (midVal < value)
                lower = mid + 1;
            else if (midVal > value)
                upper = mid - 1;
            else
                return mid; // key found
        }
        return -(lower + 1); // key not found.
    }
    public List<Segment> getEntries(){
        return entries;
    }
    /**
     * Adds cloned snapshot layouts as segments. It then splits all segments at every start and end
     * into ranges running from 0 to the largest boundary. Finally it joins neighbours that hold
     * equal data.
     */
    public void mergeRecords(Snapshot snap){

        
        if (snap != null) { // There is layout data?
            Layout[] terrain = snap.layouts();
            
            for (Descriptor entry : snap.index().descriptors()) {
                Spec entry_props = entry.spec().index();
                if (!entry_props.isValid()) continue;
                short idx = entry_props.index();
                // An index outside the layout array is skipped rather than failing.
                if (idx < 0 || idx >= terrain.length) continue;


                Layout raw_layout = terrain[idx];
                // Only layouts holding an element of kind 2 are taken over
                LayoutCursor cursor = raw_layout.cursor();
                boolean found = false;
                while (cursor.hasNext()) {
                    if (cursor.next().kind() == 2) {
                        found = true;
                        break;
                    }
                }
                if (found){
                    // Move this to a new layer
                    Layout new_layer;
                    try {
                        // The new segment gets a clone, not the snapshot's own layout object.
                        new_layer = (Layout) raw_layout.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new Error(e);
                    }
                    Segment seg = new Segment(entry.start(), entry.end(), new_layer);
                    entries.add(seg);
                }
            }
        }

        // This copy is sorted by start for the scan below, while entries keeps insertion order
        // for the comparator below.
        List<Segment> simp = new ArrayList<>(entries);
        Collections.sort(simp, SegmentOrder.Ordering.BY_START);
        
        // Remember the original order of the entries
        final Map<Segment, Integer> seq = new IdentityHashMap<>();
        for (int i = 0, m = 0; i < entries.size(); i++){
            Segment cs = entries.get(i);
            seq.put(cs, m++);
        }
        Comparator<Segment> comp = new Comparator<Segment>() {
            @Override
            public int compare(Segment o1, Segment o2) {
                Integer seq1 = seq.get(o1);
                Integer seq2 = seq.get(o2);
                return seq1.compareTo(seq2);
            }
        };

        
        // Duplicate boundaries collapse. 0 is dropped because ltMerge starts there. Segments
        // [0,10) and [5,20) give dividers 5, 10, 20 and ranges [0,5), [5,10), [10,20).
        Set<Integer> divides = new HashSet<>();
        for (Segment entry : entries) {
            divides.add(entry.start());
            divides.add(entry.end());
        }
        divides.remove(0);
        List<Integer> ordered = new ArrayList<>(divides);
        Collections.sort(ordered);
        
        //These will be the new entries, cleaned up and ready
        List<Segment> smooth_entries = new LinkedList<>();
        int ltMerge = 0;
        for (int div : ordered) {
            List<Segment> affected = new LinkedList<>();

            // A segment that starts long before this divider may still cover the range, so the
            // scan starts at the first one.
            int i = 0;
            while (i < simp.size()) {
                Segment part = simp.get(i);
                // simp is sorted by start, so no later segment can reach this range.
                if (div < part.start()) break;
                // Keep the parts that overlap the range between the dividers
                if (Math.max(ltMerge, part.start()) < Math.min(div, part.end())){
                    affected.add(part);
                }
                i++;
            }
            
            // An uncovered range is filled with an empty Layout(0), so the result has no gaps.
            if (affected.size() == 0){
                // Add a brand new segment
                Segment emptySegment = new Segment(ltMerge, div, new Layout(0));
                smooth_entries.add(emptySegment);
                
            }else{
                // One segment that fits the range exactly is reused as is.
                if (affected.size() == 1 && affected.get(0).start() == ltMerge && affected.get(0).end() == div) {
                    // No data carving needed
                    smooth_entries.add(affected.get(0));
                    
                }else{
                    // Gather to process
                    Collections.sort(affected, comp);
                    Layout output = new Layout(0);
                    for (Segment source : affected) {
                        output.append(source.data(), 0);
                    }
                    smooth_entries.add(new Segment(ltMerge, div, output));
                    
                }
            }
            
            
            // Continue onto the next divide
            ltMerge = div;
        }

        entries = new ArrayList<Segment>(smooth_entries);

        // Join adjacent segments that hold equal data
        Segment previous = null;
        Iterator<Segment> iterator = entries.iterator();
        while(iterator.hasNext()){
            Segment s = iterator.next();
            if(previous != null){
                // Only touching segments with equal data() are joined. The first one is widened,
                // so a run of three equal segments becomes one.
                if(previous.end() == s.start())
                    if(Arrays.equals(previous.data(), s.data())){
                        previous.setEnd(s.end());
                        iterator.remove();
                        continue;
                    }
            }
            previous = s;
        }

        
    }
}

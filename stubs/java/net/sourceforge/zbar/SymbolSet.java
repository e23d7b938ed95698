/*
 * Stand-in for the ZBar Android library's net.sourceforge.zbar.SymbolSet (see README,
 * "Stand-ins"): the symbols of the last scan, in the order they were found.
 */
package net.sourceforge.zbar;

import java.util.Iterator;
import java.util.List;

public class SymbolSet implements Iterable<Symbol> {
    private final List<Symbol> symbols;

    SymbolSet(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    @Override
    public Iterator<Symbol> iterator() {
        return symbols.iterator();
    }
}

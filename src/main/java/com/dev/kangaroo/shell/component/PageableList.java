/*
 * Terminal option list that shows eight options per page and appends forward and backward paging
 * entries after them. The full option collection is copied once into cachingObjects. Each page
 * change slices that copy with getDisplayOptions, rebuilds options with the fitting paging entries
 * and redraws. run keeps reading keys until a real option is chosen, so choosing a paging entry
 * only turns the page.
 */
package com.dev.kangaroo.shell.component;

import com.dev.kangaroo.component.List;
import com.dev.kangaroo.component.OptionDisplayer;
import com.dev.kangaroo.shell.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import net.wimpi.telnetd.io.BasicTerminalIO;

public class PageableList extends List {
	/**
	 * Page size; totalPage and every page slice are derived from it.
	 */
	private static int NUMBER_PER_PAGE = 8;
	private int totalPage;
	private int currentPage;
	private java.util.List cachingObjects;

	public PageableList(BasicTerminalIO basicTerminalIO, String name,
			Collection options, OptionDisplayer optionDisplayer) {
		super(basicTerminalIO, name, options, optionDisplayer);

		initialize(options);
	}

	private void initialize(Collection options) {
		this.currentPage = 1;
		// Ceiling division: 20 options give 19/8+1 = 3 pages. An empty collection gives -1/8+1 =
		// 1, because integer division truncates toward zero.
		this.totalPage = ((options.size() - 1) / NUMBER_PER_PAGE + 1);

		this.cachingObjects = new ArrayList(options);

		java.util.List extendedOptions = new ArrayList(getDisplayOptions());

		// Eight or fewer options fit on one page, so the list keeps the options set by the
		// superclass and gets no paging entry.
		if (options.size() <= NUMBER_PER_PAGE) {
			return;
		}
		extendedOptions.add(new IndexingOption(IndexingOption.FORWARD));

		this.options = extendedOptions;
	}

	public void run() throws IOException {
		int in = 0;
		draw();
		m_IO.flush();

		do {
			in = m_IO.read();
			switch (in) {
			case BasicTerminalIO.ENTER:
			case BasicTerminalIO.TABULATOR:
				// A real option ends the loop with -1; a paging entry turns the page and the loop
				// goes on.
				if (enterAction() == -1)
					in = -1;
				else {
					in = 1;
				}

				break;
			case BasicTerminalIO.LEFT:
			case BasicTerminalIO.UP:
				if (!(selectPrevious()))
					m_IO.bell();
				break;
			case BasicTerminalIO.RIGHT:
			case BasicTerminalIO.DOWN:
				if (!(selectNext()))
					m_IO.bell();
				break;
			default:
				in = run(in);
				in = (in == -1) ? enterAction() : in;
			}
			m_IO.flush();
		} while (in != -1);
	}

	private int enterAction() throws IOException {
		if (getSelectedOption() instanceof IndexingOption) {
			if (((IndexingOption) getSelectedOption()).getIndexing() == IndexingOption.FORWARD) {
				displayNextPage();
			} else {
				displayPreviousPage();
			}
			return 1;
		} else {
			return -1;
		}
	}

	private void displayPreviousPage() throws IOException {
		if (this.currentPage == 1) {
			return;
		}
		this.currentPage -= 1;

		display();
	}

	private void displayNextPage() throws IOException {
		if (this.currentPage == this.totalPage) {
			return;
		}

		this.currentPage += 1;

		display();
	}

	private void display() throws IOException {
		java.util.List extendedOptions = new ArrayList(getDisplayOptions());

		// The last page offers only backward and the first page only forward. Middle pages get
		// backward and then forward, so forward is the final row.
		if (this.currentPage == this.totalPage) {
			extendedOptions.add(new IndexingOption(IndexingOption.BACKWARD));
		} else if (this.currentPage == 1) {
			extendedOptions.add(new IndexingOption(IndexingOption.FORWARD));
		} else {
			extendedOptions.add(new IndexingOption(IndexingOption.BACKWARD));
			extendedOptions.add(new IndexingOption(IndexingOption.FORWARD));
		}

		this.options = extendedOptions;

		m_IO.eraseScreen();
		// Selection goes back to the first row of the newly built page.
		setSelected(0);
		draw();
		m_IO.setCursor(8, 10);
	}

	private java.util.List getDisplayOptions() {
		// Page 2 starts at index 8 and passes 15 as the end; whether that end is inclusive is up
		// to CollectionUtils.subList.
		return CollectionUtils.subList(this.cachingObjects,
				(this.currentPage - 1) * NUMBER_PER_PAGE,
				(this.currentPage - 1) * NUMBER_PER_PAGE + (NUMBER_PER_PAGE - 1));
	}

	public boolean selectPrevious() throws IOException {
		if (getSelected() > 0) {
			setSelected(getSelected() - 1);

			return true;
		}
		return false;
	}

	public boolean selectNext() throws IOException {
		// The bound uses the current options, so arrow keys can also reach the paging entries.
		if (getSelected() < this.options.size() - 1) {
			setSelected(getSelected() + 1);

			return true;
		}
		return false;
	}
}

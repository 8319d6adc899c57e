/*
 * Builds the resource symbols with aapt, then checks that each line of the resulting R.txt matches
 * the value of the same field in the compiled R class.
 */
package com.elvaza.modernfrontlineshooting;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;
import java.util.List;

import org.junit.Test;

public class RTest {

	@Test
	public void aaptGivesEachResourceTheIdOfR() throws Exception {
		// aapt must exit with 0; otherwise R.txt may be missing or stale.
		assertEquals(0, new ProcessBuilder("aapt", "package", "-M",
				"src/main/AndroidManifest.xml", "-S", "src/main/res", "-J",
				"target", "--output-text-symbols", "target").inheritIO()
				.start().waitFor());
		List<String> lines = Files.readAllLines(Paths.get("target/R.txt"));
		for (String line : lines) {
			// The limit of 4 keeps a styleable array's spaced braces whole in the value, as in
			// "int[] styleable X { 0x1, 0x2 }".
			String[] word = line.split(" ", 4);
			Object value = Class.forName(R.class.getName() + "$" + word[1])
					.getField(word[2]).get(null);
			int[] ids = value instanceof int[] ? (int[]) value
					: new int[] { (Integer) value };
			// "{ 0x1, 0x2 }" becomes two numbers, while a plain "0x7f020000" stays one.
			String[] numbers = word[3].replaceAll("[{ }]", "").split(",");
			assertEquals(line, numbers.length, ids.length);
			for (int i = 0; i < ids.length; i++)
				assertEquals(line, (long) Integer.decode(numbers[i]), ids[i]);
		}
		int fields = 0;
		for (Class<?> type : R.class.getClasses())
			fields += type.getFields().length;
		// Equal counts catch R fields that R.txt never lists.
		assertEquals(lines.size(), fields);
	}
}

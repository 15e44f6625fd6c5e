/*
 * Extends NewsBase with an article's entity, audience, author, body blocks and related and folder
 * article lists, written to a Parcel after the parent's fields. getBody(true) returns a rebuilt
 * body: text blocks are split at blockquote, paragraph and h2 markup, and INREAD blocks are
 * inserted after alternating long text fragments. Other getters return the stored references.
 */
package com.gardenor.puresoclesdk.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.author.Author;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class News extends NewsBase {
	
	@SerializedName("entity")
	public Entity entity;
	
	@SerializedName("audience")
	private Audience audience;
	
	@SerializedName("author")
	private Author author;
	
	@SerializedName("people_related_articles")
	public ArrayList<NewsBase> peopleRelatedArticles;
	
	@SerializedName("body")
	public ArrayList<NewsBlock> body;
	
	@SerializedName("folder_news")
	private ArrayList<NewsBase> foldernews;
	
	private NewsBlock mInRead;
	
	public Audience getAudience() {
		return audience;
	}
	
	public News() {
		super();
	}
	
	/**
	 * Reads after the NewsBase fields, in exactly the order writeToParcel writes them.
	 */
	protected News(Parcel in) {
		super(in);
		entity = in.readParcelable(Entity.class.getClassLoader());
		peopleRelatedArticles = in.createTypedArrayList(NewsBase.CREATOR);
		body = in.createTypedArrayList(NewsBlock.CREATOR);
		foldernews = in.createTypedArrayList(NewsBase.CREATOR);
		mInRead = in.readParcelable(NewsBlock.class.getClassLoader());
		audience = in.readParcelable(Audience.class.getClassLoader());
		author = in.readParcelable(Author.class.getClassLoader());
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(entity, flags);
		dest.writeTypedList(peopleRelatedArticles);
		dest.writeTypedList(body);
		dest.writeTypedList(foldernews);
		dest.writeParcelable(mInRead, flags);
		dest.writeParcelable(audience, flags);
		dest.writeParcelable(author, flags);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
		@Override
		public News createFromParcel(Parcel in) {
			return new News(in);
		}
		
		@Override
		public News[] newArray(int size) {
			return new News[size];
		}
	};
	
	public Entity getEntity() {
		return entity;
	}
	
	public Author getAuthor() {
		return author;
	}
	
	public ArrayList<NewsBase> getPeopleRelatedArticles() {
		return peopleRelatedArticles;
	}
	
	public ArrayList<NewsBlock> getBody() {
		return body;
	}
	
	public ArrayList<NewsBlock> getBody(boolean inRead) {
		return inRead ? InReadsHelper.injectInReadIfNeeded(body) : getBody();
	}
	
	public ArrayList<NewsBase> getFolderNews() {
		return foldernews;
	}
	
	/**
	 * Loops over the tags field inherited from NewsBase. Null entries are skipped, but the list
	 * itself must not be null.
	 */
	public boolean preferExternalBrowserNavigation() {
		for (Tag tag : tags) {
			if (tag != null && tag.getId() == 614) {
				return true;
			}
		}
		
		return false;
	}
	
	private static class InReadsHelper {
		/**
		 * Three alternatives of non-greedy tag pairs: groups 2, 4 and 6 hold the blockquote, p and
		 * h2 contents. Since '.' does not cross newlines, a pair that spans lines stays in the
		 * plain text.
		 */
		private static final Pattern pattern = Pattern.compile("(<blockquote>(.*?)</blockquote>)|(<p>(.*?)</p>)|(<h2>(.*?)</h2>)");
		private static final Pattern patternTitle = Pattern.compile("<div class=\"title-h2\">(.+?)</div>");
		
		/**
		 * Copies blocks that are not TEXT unchanged and replaces each TEXT block with its
		 * fragments. After each TEXT fragment longer than 100 characters, a toggle shared across
		 * the whole body adds INREAD after every other one. The final fragment of the last block
		 * never gets one. Example: long fragments A, B and C, with C not last, give A, INREAD, B,
		 * C, INREAD.
		 */
		static ArrayList<NewsBlock> injectInReadIfNeeded(ArrayList<NewsBlock> body) {
			ArrayList<NewsBlock> newBody = new ArrayList<>();
			boolean injectInRead = true;
			for (int i = 0; i < body.size(); i++) {
				NewsBlock newsBlock = body.get(i);
				if (!NewsBlock.Type.TEXT.equals(newsBlock.getType())) {
					newBody.add(newsBlock);
				} else {
					try {
						ArrayList<NewsBlock> fragmentedBody = getfragmentedTextBlock(newsBlock);
						for (int ii = 0; ii < fragmentedBody.size(); ii++) {
							NewsBlock block = fragmentedBody.get(ii);
							newBody.add(block);
							if (i < body.size() - 1 || ii < fragmentedBody.size() - 1) {
								if (block.getType() == NewsBlock.Type.TEXT && block.getText().length() > 100) {
									if (injectInRead) {
										newBody.add(new NewsBlock(NewsBlock.Type.INREAD));
										injectInRead = false;
									} else {
										injectInRead = true;
									}
								}
							}
						}
					} catch (Exception e) {
						// If splitting or checking a block throws, the trace is printed and the
						// loop goes on to the next block; fragments of the failing block that were
						// not yet copied are left out.
						e.printStackTrace();
					}
				}
			}
			return newBody;
		}
		
		/**
		 * Splits one block's HTML into ordered fragments. Text between matches becomes plain
		 * blocks, blockquote and p matches are wrapped in their tags again, and h2 contents become
		 * INTRO blocks without tags. Example: "x<p>a</p><h2>t</h2>y" gives "x", "<p>a</p>", INTRO
		 * "t", then "y".
		 */
		static ArrayList<NewsBlock> getfragmentedTextBlock(NewsBlock block) {
			ArrayList<NewsBlock> fragmentedBody = new ArrayList<>();
			
			String text = block.getText();
			
			//WORKAROUND : supprime les balises '<p>\n' qui peuvent faire buguer la regex par la suite ('.' ne trouve pas les '\n')
			text = text.replace("<p>\n", "<p>");
			
			//WORKAROUND : on remplace les <div class="title-h2"> par des balises <h2>
			Matcher matchtitle = patternTitle.matcher(text);
			while (matchtitle.find()) {
				// The matcher keeps scanning the original string while text is rebuilt. Each
				// replace converts every copy of that div at once, so a repeated title leaves
				// nothing for its later matches to change.
				text = text.replace(matchtitle.group(0), "<h2>" + matchtitle.group(1) + "</h2>");
			}
			
			Matcher matcher = pattern.matcher(text);
			int offset = 0;
			while (matcher.find()) {
				if (matcher.start(0) != offset) {
					fragmentedBody.add(new NewsBlock(text.substring(offset, matcher.start(0))));
				}
				
				if (matcher.group(2) != null) {
					fragmentedBody.add(new NewsBlock("<blockquote>" + matcher.group(2) + "</blockquote>"));
				}
				
				if (matcher.group(3) != null) {
					fragmentedBody.add(new NewsBlock("<p>" + matcher.group(4) + "</p>"));
				}
				
				if (matcher.group(5) != null) {
					NewsBlock introBlock = new NewsBlock(matcher.group(6));
					introBlock.setType(NewsBlock.Type.INTRO);
					fragmentedBody.add(introBlock);
				}
				offset = matcher.end();
			}
			
			// Trailing text after the last match, or the whole text when nothing matched, becomes
			// the final fragment; an empty text gives no fragments.
			if (offset < text.length()) {
				fragmentedBody.add(new NewsBlock(text.substring(offset)));
			}
			
			return fragmentedBody;
		}
		
	}
}

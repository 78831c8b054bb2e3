package kr.co.brivitix.waspace;

final class BoardItem {
    final BoardListFragment fragment;
    final String boardIdx;
    final String gubun;
    final String title;
    final String regDate;
    final String hit;
    // 읽음 여부 (view_yn): "N"이면 새 글 표시, 글을 열면 "Y"로 바뀐다
    String viewed;

    // list_img, comment_cnt 는 목록에 쓰지 않는다
    BoardItem(BoardListFragment fragment, String boardIdx, String gubun, String title, String regDate,
              String listImg, String hit, String commentCnt, String viewed) {
        this.fragment = fragment;
        this.boardIdx = boardIdx;
        this.gubun = gubun;
        this.title = title;
        this.regDate = regDate;
        this.hit = hit;
        this.viewed = viewed;
    }
}
